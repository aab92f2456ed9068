/*
 * Holds one message entry with text fields, a long timestamp, two ids and four flags, passes it
 * between components as a Parcel, and orders entries by time. compareTo sorts ascending by
 * TimeStamp, and on equal times it places entries with isUser false before those with isUser true.
 * equals and hashCode cover all twelve fields, so two entries that compare as 0 can still be
 * unequal. writeToParcel and the private Parcel constructor follow one fixed field order.
 */
package com.syvodor.quickstores.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class ServiceMessageModel implements Parcelable , Comparable<ServiceMessageModel>{

    public String LocalImageUrl;
    public String ServerName;
    public String MsgType;
    public String EventType;
    /**
     * The primary sort key in compareTo, and compared as a long in equals and hashCode.
     */
    public long TimeStamp;
    public String Content;
    public int Id;
    public int UserId;
    /**
     * The four flags start false and are parceled as one byte each.
     */
    public boolean isFile = false;
    public boolean isUser = false;
    public boolean isRequest = false;
    public boolean isSuccessful = false;

    public String getLocalImageUrl() {
        return LocalImageUrl;
    }

    public void setLocalImageUrl(final String localImageUrl) {
        LocalImageUrl = localImageUrl;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(final String serverName) {
        ServerName = serverName;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(final String msgType) {
        MsgType = msgType;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(final String eventType) {
        EventType = eventType;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(final long timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(final String content) {
        Content = content;
    }

    public int getId() {
        return Id;
    }

    public void setId(final int id) {
        Id = id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(final int userId) {
        UserId = userId;
    }

    /**
     * Boolean accessors follow the bean pattern, so isFile() reads the isFile field and setFile
     * writes it.
     */
    public boolean isFile() {
        return isFile;
    }

    public void setFile(final boolean file) {
        isFile = file;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setUser(final boolean user) {
        isUser = user;
    }

    public boolean isRequest() {
        return isRequest;
    }

    public void setRequest(final boolean request) {
        isRequest = request;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setSuccessful(final boolean successful) {
        isSuccessful = successful;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceMessageModel)) return false;

        final ServiceMessageModel that = (ServiceMessageModel) o;

        // Primitive fields are checked first, then the five strings, where null matches only null.
        if (getTimeStamp() != that.getTimeStamp()) return false;
        if (getId() != that.getId()) return false;
        if (getUserId() != that.getUserId()) return false;
        if (isFile() != that.isFile()) return false;
        if (isUser() != that.isUser()) return false;
        if (isRequest() != that.isRequest()) return false;
        if (isSuccessful() != that.isSuccessful()) return false;
        if (getLocalImageUrl() != null ? !getLocalImageUrl().equals(that.getLocalImageUrl()) : that.getLocalImageUrl() != null)
            return false;
        if (getServerName() != null ? !getServerName().equals(that.getServerName()) : that.getServerName() != null)
            return false;
        if (getMsgType() != null ? !getMsgType().equals(that.getMsgType()) : that.getMsgType() != null)
            return false;
        if (getEventType() != null ? !getEventType().equals(that.getEventType()) : that.getEventType() != null)
            return false;
        return getContent() != null ? getContent().equals(that.getContent()) : that.getContent() == null;
    }

    @Override
    public int hashCode() {
        int result = getLocalImageUrl() != null ? getLocalImageUrl().hashCode() : 0;
        result = 31 * result + (getServerName() != null ? getServerName().hashCode() : 0);
        result = 31 * result + (getMsgType() != null ? getMsgType().hashCode() : 0);
        result = 31 * result + (getEventType() != null ? getEventType().hashCode() : 0);
        // Folds the long into an int by XORing its high and low 32 bits, as Long.hashCode does.
        result = 31 * result + (int) (getTimeStamp() ^ (getTimeStamp() >>> 32));
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + getId();
        result = 31 * result + getUserId();
        result = 31 * result + (isFile() ? 1 : 0);
        result = 31 * result + (isUser() ? 1 : 0);
        result = 31 * result + (isRequest() ? 1 : 0);
        result = 31 * result + (isSuccessful() ? 1 : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field and quotes the strings, so a null string prints as 'null' inside
        // quotes.
        return "ServiceMessageModel{" +
                "LocalImageUrl='" + LocalImageUrl + '\'' +
                ", ServerName='" + ServerName + '\'' +
                ", MsgType='" + MsgType + '\'' +
                ", EventType='" + EventType + '\'' +
                ", TimeStamp=" + TimeStamp +
                ", Content='" + Content + '\'' +
                ", Id=" +
                Id +
                ", UserId=" + UserId +
                ", isFile=" + isFile +
                ", isUser=" + isUser +
                ", isRequest=" + isRequest +
                ", isSuccessful=" + isSuccessful +
                '}';
    }

    /**
     * The only public constructor. ServerName, EventType and Id are not parameters, so they start
     * as null, null and 0 until their setters run.
     */
    public ServiceMessageModel(final String pLocalImageUrl, final String pMsgType,
                               final long pTimeStamp, final String pContent,
                               final int pUserId, final boolean pFile, final boolean pUser,
                               final boolean pRequest, final boolean pSuccessful) {
        LocalImageUrl = pLocalImageUrl;
        MsgType = pMsgType;
        TimeStamp = pTimeStamp;
        Content = pContent;
        UserId = pUserId;
        isFile = pFile;
        isUser = pUser;
        isRequest = pRequest;
        isSuccessful = pSuccessful;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Values are written in this order: LocalImageUrl, ServerName, MsgType, EventType,
        // TimeStamp, Content, Id, UserId, then the four flags. The Parcel constructor must read
        // them in exactly this order, since a Parcel stores values without names.
        dest.writeString(this.LocalImageUrl);
        dest.writeString(this.ServerName);
        dest.writeString(this.MsgType);
        dest.writeString(this.EventType);
        dest.writeLong(this.TimeStamp);
        dest.writeString(this.Content);
        dest.writeInt(this.Id);
        dest.writeInt(this.UserId);
        // Each flag is written as byte 1 or 0; the reader maps any nonzero byte back to true.
        dest.writeByte((byte) (this.isFile ? 1 : 0));
        dest.writeByte((byte) (this.isUser ? 1 : 0));
        dest.writeByte((byte) (this.isRequest ? 1 : 0));
        dest.writeByte((byte) (this.isSuccessful ? 1 : 0));
    }

    @Override
    public int compareTo(@NonNull final ServiceMessageModel o) {
        // Comparing with > and < avoids the overflow and truncation that casting a long
        // subtraction to int would risk.
        if (this.getTimeStamp() > o.getTimeStamp()){
            return 1;
        }else if (this.getTimeStamp() < o.getTimeStamp()){
            return -1;
        }else {
            // Ties on time are broken on isUser. For two entries at time 5, the one with isUser
            // true returns 1 and sorts after the other; equal flags return 0.
            if (this.isUser() != o.isUser()){
                return this.isUser() ? 1 : -1;
            }else {
                return 0;
            }
        }
    }

    /**
     * Private so that only CREATOR builds instances from a Parcel; it reads back each field in the
     * order writeToParcel wrote it.
     */
    private ServiceMessageModel(final Parcel in) {
        this.LocalImageUrl = in.readString();
        this.ServerName = in.readString();
        this.MsgType = in.readString();
        this.EventType = in.readString();
        this.TimeStamp = in.readLong();
        this.Content = in.readString();
        this.Id = in.readInt();
        this.UserId = in.readInt();
        this.isFile = in.readByte() != 0;
        this.isUser = in.readByte() != 0;
        this.isRequest = in.readByte() != 0;
        this.isSuccessful = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ServiceMessageModel> CREATOR = new Creator<ServiceMessageModel>() {
        @Override
        public ServiceMessageModel createFromParcel(final Parcel source) {
            return new ServiceMessageModel(source);
        }

        @Override
        public ServiceMessageModel[] newArray(final int size) {
            return new ServiceMessageModel[size];
        }
    };
}
