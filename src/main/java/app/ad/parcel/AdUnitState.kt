package app.ad.parcel

import sdk.ads.engine.cache.store.AdStore
import android.os.Parcel
import android.os.Parcelable
import app.core.ui.res.mode.LoadMode
import com.greedygame.core.network.model.responses.Ad
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Ad for caching
 */
class AdUnitState(
    @JvmField
    var ad : Ad,
    var firstLoad: Boolean,
    var pinned: Boolean,
    var sticky: Boolean,
    @JvmField
    var refreshPolicy : LoadMode,
    @JvmField
    var preload: Boolean
) : Parcelable {

    lateinit var tracker : AdStore
    /**
     * 5*60*1000 = 300000 ms, i.e. five minutes.
     */
    val maxAgeMillis = 5*60*1000
    var loadedAt : Long = -1L

    var used = AtomicBoolean(false)

    /**
     * Set by the unit while it loads an ad, so a reconnect does not start a second load.
     */
    @JvmField
    var loading = false

    /**
     * Whether a click on the unit showing this ad is handled.
     */
    @JvmField
    var clickable = true
    init {
        // Set at construction, so an instance restored from a parcel starts its age afresh.
        loadedAt = System.currentTimeMillis()
    }

    override fun describeContents(): Int = 0
    /**
     * Field order here must match the reads in createFromParcel. tracker, used and loadedAt are
     * not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ad,0)
        parcel.writeValue(firstLoad)
        parcel.writeValue(pinned)
        parcel.writeValue(sticky)
        parcel.writeString(refreshPolicy.name)
        parcel.writeValue(preload)
    }

    /**
     * Companion object for [AdUnitState] adhering to
     * [Parcel] creation contract.
     */
    companion object {
        @JvmField
        val CREATOR = CachedAdCreator()
    }

    /**
     * Creator class for [AdUnitState], that can be used for
     * re-creation from a [Parcel] object of the same.
     */
    class CachedAdCreator : Parcelable.Creator<AdUnitState> {
        override fun createFromParcel(parcel: Parcel): AdUnitState {
            val ad = parcel.readParcelable<Ad>(Ad::class.java.classLoader) ?: Ad.q
            val firstLoad = parcel.readValue(null) as Boolean
            val pinned = parcel.readValue(null) as Boolean
            val sticky = parcel.readValue(null) as Boolean
            // A missing name falls back to AUTO, but an unknown name makes valueOf throw.
            val refreshPolicy = LoadMode.valueOf(parcel.readString() ?: LoadMode.AUTO.name)
            val preload = parcel.readValue(null) as Boolean


            return AdUnitState(ad,firstLoad,pinned,sticky,refreshPolicy,preload)
        }

        override fun newArray(size: Int): Array<AdUnitState?> {
            return arrayOfNulls(size)
        }
    }
}
