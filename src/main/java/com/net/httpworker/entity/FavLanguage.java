/*
 * Holds a list of chat languages. Each entry is a FavLanguageBean, which can travel in a Parcel,
 * while the holder itself cannot. The bean's Parcel constructor reads code, name, icon, en_name
 * and checked in the order writeToParcel writes them. checked is the only field with a setter, and
 * setChecked changes one bean only, so keeping a single checked entry is left to the caller.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The chat languages a user may prefer; the checked one is the user's choice.
 */
public class FavLanguage {

    /**
     * Public as well as reachable through getList; both give the same list object.
     */
    public List<FavLanguageBean> list;

    public List<FavLanguageBean> getList() {
        return list;
    }

    public static class FavLanguageBean implements Parcelable {
        private String code;
        private String name;
        private String icon;
        private String en_name;
        private boolean checked;

        /**
         * Gives a bean with every string null and checked false; after that only setChecked can
         * change it.
         */
        public FavLanguageBean() {
        }

        protected FavLanguageBean(Parcel in) {
            code = in.readString();
            name = in.readString();
            icon = in.readString();
            en_name = in.readString();
            // checked travels as one byte, and any nonzero byte reads back as true.
            checked = in.readByte() != 0;
        }

        public static final Creator<FavLanguageBean> CREATOR = new Creator<FavLanguageBean>() {
            @Override
            public FavLanguageBean createFromParcel(Parcel in) {
                return new FavLanguageBean(in);
            }

            @Override
            public FavLanguageBean[] newArray(int size) {
                return new FavLanguageBean[size];
            }
        };

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getEn_name() {
            return en_name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(en_name);
            dest.writeByte((byte) (checked ? 1 : 0));
        }
    }
}
