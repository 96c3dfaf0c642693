/*
 * Simple value holding an age, a name and a group that can be passed through an Android Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order, and toString formats all
 * three for logging.
 */
package com.calvivik.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DemoParcelBean implements Parcelable {

    int age;
    String name;
    String group;


    /**
     * Used by CREATOR, which then sets each field directly from the parcel.
     */
    public DemoParcelBean(){

    }

    public DemoParcelBean(int age, String name, String group) {
        this.age = age;
        this.name = name;
        this.group = group;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order name, group, age must match the read order in createFromParcel, or the
        // values end up in the wrong fields.
        parcel.writeString(name);
        parcel.writeString(group);
        parcel.writeInt(age);
    }
    public static final Creator<DemoParcelBean> CREATOR = new Creator<DemoParcelBean>() {
        @Override
        public DemoParcelBean createFromParcel(Parcel source) {
            DemoParcelBean demoParcelBean = new DemoParcelBean();
            demoParcelBean.name = source.readString();
            demoParcelBean.group = source.readString();
            demoParcelBean.age = source.readInt();
            return demoParcelBean;
        }

        @Override
        public DemoParcelBean[] newArray(int size) {
            return new DemoParcelBean[size];
        }
    };

    @Override
    public String toString() {
        return "DemoParcelBean{" +
                "age=" + age +
                ", name='" + name + '\'' +
                ", group='" + group + '\'' +
                '}';
    }
}
