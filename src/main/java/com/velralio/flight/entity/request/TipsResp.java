/*
 * Tip or notice response that Android can pass between components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in exactly that
 * order. CREATOR is the hook the framework uses to rebuild single instances and arrays.
 */
package com.velralio.flight.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class TipsResp implements Parcelable {

    public boolean IsError;
    public String ErrorMessage;
    public String ErrorCode;
    public String wrapperId;
    public String signKey;
    public String title;
    public String content;
    public String showStatus;
    public String type;
    public String showTitle;
    public int textColor;

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.IsError ? (byte) 1 : (byte) 0);
        dest.writeString(this.ErrorMessage);
        dest.writeString(this.ErrorCode);
        dest.writeString(this.wrapperId);
        dest.writeString(this.signKey);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.showStatus);
        dest.writeString(this.type);
        dest.writeString(this.showTitle);
        dest.writeInt(this.textColor);
    }

    public TipsResp() {
    }

    /**
     * Reads must match writeToParcel field for field. Adding a field to one side only would shift
     * every later value and corrupt the object.
     */
    protected TipsResp(Parcel in) {
        this.IsError = in.readByte() != 0;
        this.ErrorMessage = in.readString();
        this.ErrorCode = in.readString();
        this.wrapperId = in.readString();
        this.signKey = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.showStatus = in.readString();
        this.type = in.readString();
        this.showTitle = in.readString();
        this.textColor = in.readInt();


    }

    public static final Creator<TipsResp> CREATOR = new Creator<TipsResp>() {
        @Override
        public TipsResp createFromParcel(Parcel source) {
            return new TipsResp(source);
        }

        @Override
        public TipsResp[] newArray(int size) {
            return new TipsResp[size];
        }
    };
}
