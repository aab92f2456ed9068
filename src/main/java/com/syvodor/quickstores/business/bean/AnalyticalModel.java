/*
 * Carries a numeric code, a body of any type and a message, and lets Android pass the three
 * between components as a Parcel. Getters and setters read and write the public fields directly.
 * equals and hashCode compare all three fields, treating null as a value. The Parcel constructor
 * reads the fields in the same order that writeToParcel writes them.
 */
package com.syvodor.quickstores.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AnalyticalModel implements Parcelable {
    public int Code;
    /**
     * Untyped, so it survives parceling only if Parcel.writeValue can write its type; readValue
     * rebuilds it with this class's class loader.
     */
    public Object Body;
    public String Message;



    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public Object getBody() {
        return Body;
    }

    public void setBody(Object body) {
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
        if (!(o instanceof AnalyticalModel)) return false;

        final AnalyticalModel that = (AnalyticalModel) o;

        if (getCode() != that.getCode()) return false;
        if (getBody() != null ? !getBody().equals(that.getBody()) : that.getBody() != null)
            return false;
        return getMessage() != null ? getMessage().equals(that.getMessage()) : that.getMessage() == null;
    }

    @Override
    public int hashCode() {
        // Mixes code, body and message with the usual factor 31; for Code 2 with a null body and
        // message the result is (31*2)*31 = 1922.
        int result = getCode();
        result = 31 * result + (getBody() != null ? getBody().hashCode() : 0);
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "AnalyticalModel{" +
                "Code=" + Code +
                ", Body=" + Body +
                ", Message='" + Message + '\'' +
                '}';
    }

    public AnalyticalModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order code, body, message must match the reads in the Parcel constructor, or
        // values land in the wrong fields.
        dest.writeInt(this.Code);
        dest.writeValue(this.Body);
        dest.writeString(this.Message);
    }

    public AnalyticalModel(final Parcel in) {
        this.Code = in.readInt();
        this.Body = in.readValue(AnalyticalModel.class.getClassLoader());
        this.Message = in.readString();
    }

    public static final Creator<AnalyticalModel> CREATOR = new Creator<AnalyticalModel>() {
        @Override
        public AnalyticalModel createFromParcel(final Parcel source) {
            return new AnalyticalModel(source);
        }

        @Override
        public AnalyticalModel[] newArray(final int size) {
            return new AnalyticalModel[size];
        }
    };
}
