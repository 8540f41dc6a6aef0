// Stand-in for the GreedyGame ad SDK's ad model (one ad of a bid response). Members are the ones the
// ad fragments read; the one-letter getters are the names AdViewBuilder and AdLoadTask read them by.
package com.greedygame.core.network.model.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.greedygame.core.models.NativeMediatedAsset;

public class Ad implements Parcelable {
    // The default ad, used when a parcel holds none.
    public static final Ad q = new Ad();

    public String sessionId;
    public String campaignId;
    public Partner partner;
    public TemplateMeta templateMeta;
    public boolean preload;
    public NativeMediatedAsset payload;
    public boolean shouldPrefetch;
    public UiiConfiguration uiiConfiguration;
    // Primary call to action carried by every click listener of the native layout.
    public String f;
    // true: each native view gets its own click listener.
    public boolean i;

    public Ad() {
    }

    public TemplateMeta getJ() {
        return templateMeta;
    }

    public Partner getG() {
        return partner;
    }

    public NativeMediatedAsset getL() {
        return payload;
    }

    public UiiConfiguration getK() {
        return uiiConfiguration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(sessionId);
        parcel.writeString(campaignId);
        parcel.writeSerializable(partner);
        parcel.writeSerializable(templateMeta);
        parcel.writeInt(preload ? 1 : 0);
        parcel.writeSerializable(payload);
        parcel.writeInt(shouldPrefetch ? 1 : 0);
        parcel.writeSerializable(uiiConfiguration);
        parcel.writeString(f);
        parcel.writeInt(i ? 1 : 0);
    }

    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel parcel) {
            Ad ad = new Ad();
            ad.sessionId = parcel.readString();
            ad.campaignId = parcel.readString();
            ad.partner = (Partner) parcel.readSerializable();
            ad.templateMeta = (TemplateMeta) parcel.readSerializable();
            ad.preload = parcel.readInt() == 1;
            ad.payload = (NativeMediatedAsset) parcel.readSerializable();
            ad.shouldPrefetch = parcel.readInt() == 1;
            ad.uiiConfiguration = (UiiConfiguration) parcel.readSerializable();
            ad.f = parcel.readString();
            ad.i = parcel.readInt() == 1;
            return ad;
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };
}
