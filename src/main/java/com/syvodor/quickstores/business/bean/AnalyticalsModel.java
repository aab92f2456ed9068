/*
 * Holds the same code, body and message trio as the single-body model, but the body is a raw List,
 * written with writeList and read back as an ArrayList. equals and hashCode cover all three
 * fields, and a null field equals only null. The Parcel constructor reads in the write order:
 * code, list, message.
 */
package com.syvodor.quickstores.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class AnalyticalsModel implements Parcelable {
    public int Code;
    /**
     * A raw List with no element type, so callers cast the elements themselves; parceling works
     * only if Parcel can write each element.
     */
    public List Body;
    public String Message;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public List getBody() {
        return Body;
    }

    public void setBody(List body) {
        Body = body;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof AnalyticalsModel)) return false;

        final AnalyticalsModel that = (AnalyticalsModel) o;

        if (getCode() != that.getCode()) return false;
        // List.equals compares elements in order, so two models holding the same items in a
        // different order are unequal.
        if (getBody() != null ? !getBody().equals(that.getBody()) : that.getBody() != null)
            return false;
        return getMessage() != null ? getMessage().equals(that.getMessage()) : that.getMessage() == null;
    }

    @Override
    public int hashCode() {
        int result = getCode();
        result = 31 * result + (getBody() != null ? getBody().hashCode() : 0);
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "AnalyticalsModel{" +
                "Code=" + Code +
                ", Body=" + Body +
                ", Message='" + Message + '\'' +
                '}';
    }

    public AnalyticalsModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.Code);
        dest.writeList(this.Body);
        dest.writeString(this.Message);
    }

    public AnalyticalsModel(final Parcel in) {
        this.Code = in.readInt();
        // Always comes back as an ArrayList, whatever List type was written, with the element
        // order kept and elements loaded through this class's class loader.
        this.Body = in.readArrayList(AnalyticalsModel.class.getClassLoader());
        this.Message = in.readString();
    }

    public static final Parcelable.Creator<AnalyticalsModel> CREATOR = new Parcelable.Creator<AnalyticalsModel>() {
        @Override
        public AnalyticalsModel createFromParcel(final Parcel source) {
            return new AnalyticalsModel(source);
        }

        @Override
        public AnalyticalsModel[] newArray(final int size) {
            return new AnalyticalsModel[size];
        }
    };
}
