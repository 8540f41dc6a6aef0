/*
 * Builds and shows the view for the ad that the controller currently holds, and runs when the
 * builder is called as a function. If the ad names a template key that is registered in the
 * helper's template registry, a MystiqueView draws that template. Otherwise the slot size picks a
 * native layout, which is inflated, filled with the ad's text, icon, colours and click handlers,
 * and held inside a MystiqueView. The finished view is then placed in the GGAdview container on
 * the main thread, and the timing and fill flag are written back to the unit config. If no view
 * results, the controller's state becomes NO_FILL and its observers are told.
 */
package ads.pipeline

import ads.helper.AdClickListener
import ads.helper.AdHelper
import com.engage.commons.utils.AdUtils
import app.ads.nativetemplate.AdViewFactory
import app.ads.nativetemplate.MediaViewWrapper
import app.ads.nativetemplate.MystiqueView
import app.ads.nativetemplate.UnifiedAdViewFactory
import app.ui.R
import sdk.base.core.adview.AddViewRunnable as ShowAdRunnable
import app.ui.ad.state.AdFillState
import sdk.base.core.adview.contracts.AdView as AdContainer
import app.util.ResourceNames
import app.util.ViewAttacher
import sdk.base.commons.utils.DebugLog
import app.image.palette.PaletteData
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.adview.GGAdview
import com.greedygame.core.mediation.GGButton
import app.image.palette.IconPalette

/**
 * Action to build Mystique View.
 *
 * @param controller Ad Unit controller.
 * @param adView Ad View container.
 */
class AdViewBuilder(
    @JvmField val controller: AdUnitController,
    private val adView: GGAdview,
    private val container: AdContainer
) : () -> Unit {

    //region OVERRIDES
    override fun invoke() {
        // This shared helper singleton supplies the template registry, the asset cache, the
        // context, and the text and click binding used by both branches.
        val greedyGameAdHelper = AdHelper.Holder.instance
        val unitConfig = controller.unitConfig
        // When the state or ad is null, the template key below stays empty, so control goes to the
        // native-layout branch.
        val ad = controller.currentState()?.ad?.j
        var templateConfig: String = ad?.d ?: ""
        var paletteData: PaletteData? = null
        var mystiqueView: MystiqueView? = null

        val mediationName = controller.currentState()?.ad?.g
        // From here the method needs a current state that holds an ad; the non-null assertion
        // throws otherwise.
        val unifiedAd = controller.currentState()?.ad!!

        // Both branches share the click handler and the loader, and the loader is given this
        // builder.
        val adClickHandler = UnitClickHandler(controller)
        val mediationAdLoader = MediationAdLoader(this)

        // The template path runs only when the key is non-empty and registered, and the later !!
        // lookup depends on this containsKey check.
        if (templateConfig.isNotEmpty() && greedyGameAdHelper.templateRegistry.templateModelsMap.containsKey(templateConfig)) {
            val templateRegistry = greedyGameAdHelper.templateRegistry
            val templateId = unitConfig.c
            val mediationType = AdUtils.getMediationType(mediationName)
            val nativeAssets = AdUtils.getNativeAssets(unifiedAd)
            val context = templateRegistry.context
            val template = templateRegistry.templateModelsMap[templateConfig]!!
            val assetInterface = templateRegistry.assetInterface
            // The template view gets the unit config's c value, the registered model, native
            // assets taken from the ad and the mediation type, and it draws itself in render().
            mystiqueView = MystiqueView(
                templateId,
                template,
                assetInterface,
                nativeAssets,
                mediationAdLoader,
                mediationType,
                adClickHandler,
                templateRegistry.typeface,
                context
            )
            mystiqueView.render()
        } else {
            // This is the start time for the timeTaken value recorded after the view is shown.
            val now = System.currentTimeMillis()

            // The icon colours come from the cached file of the l.g asset. If that file cannot be
            // decoded, paletteData stays null and each colour below falls back to a fixed default.
            val iconPath: String? = greedyGameAdHelper.assetManager?.getCachedPath(unifiedAd.l.g ?: "").toString()
            val iconBitmap = BitmapFactory.decodeFile(iconPath)
            if (iconBitmap != null) {
                paletteData = IconPalette.extract(iconBitmap)
            }

            val layoutInflater = LayoutInflater.from(adView.context)
            val displayMetrics = greedyGameAdHelper.context?.resources?.displayMetrics

            // A missing or zero width becomes -1 and a missing or zero height becomes -2, so the
            // later checks see only the configured values or these two sentinels.
            var adWidth = unitConfig.d?.width ?: -1
            if (adWidth == 0) adWidth = -1
            var adHeight = unitConfig.d?.height ?: -2
            if (adHeight == 0) adHeight = -2

            // A -2 height takes adsMaxHeight when that is positive and at least 50 dp, and
            // otherwise takes a fixed 250 dp.
            if (adHeight == -2) {
                if (adView.adsMaxHeight > 0 && adView.adsMaxHeight >= AdUtils.dpToPx(
                        50,
                        displayMetrics
                    )
                ) {
                    adHeight = adView.adsMaxHeight
                } else {
                    adHeight = AdUtils.dpToPx(250, displayMetrics)
                }
            }
            // A -2 width takes adsMaxWidth when it is at least 100 dp, and otherwise becomes -1.
            if (adWidth == -2) {
                if (adView.adsMaxWidth > 0 && adView.adsMaxWidth >= AdUtils.dpToPx(
                        100,
                        displayMetrics
                    )
                ) {
                    adWidth = adView.adsMaxWidth
                } else {
                    adWidth = -1
                }
            }
            // A -1 size is replaced by the view's maximum only when that maximum meets the same 50
            // dp height or 100 dp width floor; a positive configured size is never overridden.
            if (adHeight == -1 && adView.adsMaxHeight > 0 && adView.adsMaxHeight >= AdUtils.dpToPx(
                    50,
                    displayMetrics
                )
            ) {
                adHeight = adView.adsMaxHeight
            }
            if (adWidth == -1 && adView.adsMaxWidth > 0 && adView.adsMaxWidth >= AdUtils.dpToPx(
                    100,
                    displayMetrics
                )
            ) {
                adWidth = adView.adsMaxWidth
            }

            // When both sizes are positive, the layout depends on the height band and the
            // width/height ratio. For example, 320 by 100 dp gives a ratio of 3.2 and a height
            // inside 50 to 110 dp, so t4. A slot of 300 by 250 dp gives a ratio of 1.2 and a
            // height outside 180 to 200 dp, so t3.
            val resourceId: Int = when {
                adHeight > 0 && adWidth > 0 -> {

                    val w = adWidth.toDouble()
                    val h = adHeight.toDouble()
                    val aspectRatio = w / h

                    // This is the short band, from 50 dp up to under 180 dp, where slots with a
                    // ratio of 6 or more get t6.
                    if (adHeight >= AdUtils.dpToPx(50, displayMetrics) && adHeight < AdUtils.dpToPx(
                            180,
                            displayMetrics
                        )
                    ) {
                        when {
                            aspectRatio >= 6 -> R.layout.t6
                            // A ratio of exactly 6 is taken by the earlier branch, and a ratio of
                            // exactly 2 falls in this inclusive range.
                            aspectRatio in 2.0..6.0 -> when {
                                adHeight >= AdUtils.dpToPx(
                                    50,
                                    displayMetrics
                                ) && adHeight < AdUtils.dpToPx(110, displayMetrics) -> R.layout.t4

                                else -> R.layout.t5
                            }
                            else -> when {
                                // For narrow short slots, a height under 150 dp gives t1 and a
                                // height from 150 up to 180 dp gives t2.
                                adHeight >= AdUtils.dpToPx(50, displayMetrics) && adHeight < AdUtils.dpToPx(
                                    150,
                                    displayMetrics
                                ) -> R.layout.t1
                                else -> R.layout.t2
                            }
                        }
                    } else {
                        // Positive heights below 50 dp also land in this taller-slot branch,
                        // because only the 50 to 180 dp band is handled above.
                        when {
                            aspectRatio in 2.0..6.0 -> when {
                                adHeight >= AdUtils.dpToPx(180, displayMetrics) && adHeight < AdUtils.dpToPx(
                                    250,
                                    displayMetrics
                                ) -> R.layout.t8
                                else -> R.layout.t3
                            }
                            // A ratio of exactly 2 is caught by the case above, so this case
                            // covers 1 up to just under 2, and only heights from 180 up to 200 dp
                            // get t2.
                            aspectRatio in 1.0..2.0 -> when {
                                adHeight < AdUtils.dpToPx(180, displayMetrics) || adHeight >= AdUtils.dpToPx(
                                    200,
                                    displayMetrics
                                ) -> R.layout.t3
                                else -> R.layout.t2
                            }
                            else -> when {
                                // Ratios below 1 or above 6 land here, where t2 is used only for
                                // heights from 180 up to 400 dp and t7 otherwise.
                                adHeight < AdUtils.dpToPx(180, displayMetrics) || adHeight >= AdUtils.dpToPx(
                                    400,
                                    displayMetrics
                                ) -> R.layout.t7
                                else -> R.layout.t2
                            }
                        }
                    }
                }

                // This case runs when at least one size is not positive. A known height with a -1
                // width picks a layout by height bands at 80, 110, 180 and 250 dp, so a 120 dp
                // height gives t5. Any other mix gives t7.
                adHeight != -1 || adWidth != -1 -> {
                    if (adHeight != -1 && adWidth == -1) {
                        when {
                            adHeight < AdUtils.dpToPx(80, displayMetrics) -> R.layout.t6
                            adHeight < AdUtils.dpToPx(110, displayMetrics) -> R.layout.t4
                            adHeight < AdUtils.dpToPx(180, displayMetrics) -> R.layout.t5
                            adHeight < AdUtils.dpToPx(250, displayMetrics) -> R.layout.t8
                            else -> R.layout.t3
                        }
                    } else R.layout.t7
                }
                else -> R.layout.t7
            }

            // The layout is inflated without a parent, so its root layout params are ignored. It
            // gets MATCH_PARENT params when it is added to the MystiqueView below.
            val adContainer: ViewGroup =
                layoutInflater.inflate(resourceId, null, false) as ViewGroup
            // This fallback background is used when there is no icon palette, and it also sets the
            // CTA text colour.
            val colorParsed: Int = Color.parseColor("#262625")
            val mediaBgColor = paletteData?.bgColor ?: colorParsed
            adContainer.setBackgroundColor(mediaBgColor)
            // Each text view is bound with its text, coloured from the palette or white, and then
            // wired for clicks. When unifiedAd.i is true, an AdClickListener carrying unifiedAd.f
            // is set directly; otherwise the helper's bindClick is used.
            val headline = adContainer.findViewById<TextView>(R.id.unifiedHeadline)
            greedyGameAdHelper.bindText(headline, unifiedAd.l.i ?: "")
            headline?.setTextColor(paletteData?.specifics?.textColor ?: Color.WHITE)
            val headlinePrimaryCTA = unifiedAd.f ?: ""
            if (unifiedAd.i) {
                headline?.setOnClickListener(
                    AdClickListener(
                        adClickHandler,
                        headline,
                        headlinePrimaryCTA
                    )
                )
            } else
                greedyGameAdHelper.bindClick(headline, adClickHandler)
            // The shared typeface is applied only when the SDK instance, a() and q are all
            // non-null.
            GreedyGameAds.INSTANCE?.a()?.q?.let { headline.typeface = it }

            val body =
                adContainer.findViewById<TextView>(R.id.unifiedDescription)
            body?.alpha = .85f
            greedyGameAdHelper.bindText(body, unifiedAd.l.f ?: "")
            body?.setTextColor(paletteData?.specifics?.textColor ?: Color.WHITE)
            val bodyPrimaryCTA = unifiedAd.f ?: ""
            if (unifiedAd.i) {
                body?.setOnClickListener(
                    AdClickListener(
                        adClickHandler,
                        body,
                        bodyPrimaryCTA
                    )
                )
            } else
                greedyGameAdHelper.bindClick(body, adClickHandler)
            GreedyGameAds.INSTANCE?.a()?.q?.let { body.typeface = it }

            // The CTA is used without a null check, so every layout chosen above must contain
            // unifiedCta.
            val cta = adContainer.findViewById<GGButton>(R.id.unifiedCta)
            greedyGameAdHelper.bindText(cta, unifiedAd.l.e ?: "")
            // The CTA background uses the palette's dominant colour, or white when there is no
            // palette.
            cta.setBackground(paletteData?.dominantColor ?: Color.WHITE)
            // Without palette specifics the CTA text keeps the layout background colour
            cta.setTextColor(paletteData?.specifics?.ctaTextColor ?: mediaBgColor)
            val ctaPrimaryCTA = unifiedAd.f ?: ""
            if (unifiedAd.i) {
                cta.setOnClickListener(AdClickListener(adClickHandler, cta, ctaPrimaryCTA))
            } else
                greedyGameAdHelper.bindClick(cta, adClickHandler)
            GreedyGameAds.INSTANCE?.a()?.q?.let { cta.typeface = it }

            // The icon image comes from the same cached l.g asset as the palette. If that cannot
            // be decoded, a drawable is looked up in the app package under a name that
            // ResourceNames.drawableName builds from l.e, or from l.i when l.e is null.
            val adIcon = adContainer.findViewById<ImageView>(R.id.unifiedIcon)
            greedyGameAdHelper.assetManager?.let { assetManager ->
                val unifiedImagePath = assetManager.getCachedPath(
                    unifiedAd.l.g ?: ""
                ).toString()
                var unifiedImage = BitmapFactory.decodeFile(unifiedImagePath)

                if (unifiedImage == null) {
                    unifiedImage = if (adIcon?.context != null) {
                        val context = adIcon.context
                        val appName = unifiedAd.l.e ?: (unifiedAd.l.i ?: "")
                        val resourceIdMaybe = context.resources.getIdentifier(
                            ResourceNames.drawableName(appName),
                            "drawable",
                            context.packageName
                        )
                        BitmapFactory.decodeResource(context.resources, resourceIdMaybe)
                    } else null
                }

                // If neither source gives a bitmap, the icon keeps whatever image the layout
                // defines.
                unifiedImage?.let {
                    adIcon?.setImageBitmap(it)
                }
            }

            val adImage = adContainer.findViewById<FrameLayout>(R.id.unifiedMediaView)

            // The media view and the icon get the same click wiring as the text views.
            val primaryCTA = unifiedAd.f ?: ""
            if (unifiedAd.i) {
                adImage?.setOnClickListener(
                    AdClickListener(
                        adClickHandler,
                        adImage,
                        primaryCTA
                    )
                )
                adIcon?.setOnClickListener(
                    AdClickListener(
                        adClickHandler,
                        adIcon,
                        primaryCTA
                    )
                )

            } else {
                greedyGameAdHelper.bindClick(adImage, adClickHandler)
                greedyGameAdHelper.bindClick(adIcon, adClickHandler)
            }

            val mediationType = AdUtils.getMediationType(mediationName)
            val viewContext = adContainer.context
            // In the native path the MystiqueView is built with no template, assets or click
            // handler. It only holds the inflated layout and is marked as filled.
            mystiqueView = MystiqueView(
                0,
                null,
                null,
                null,
                mediationAdLoader,
                mediationType,
                null,
                null,
                viewContext
            )
            mystiqueView.isFilled = true
            mystiqueView.timestamp = now
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            mystiqueView.timestamp = System.currentTimeMillis()
            // Some mediation types need their own container around the native layout
            val viewFactory: AdViewFactory? = when (mediationType.ordinal) {
                0 -> UnifiedAdViewFactory(null)
                3 -> MediaViewWrapper()
                else -> null
            }
            // When a wrapper exists, the layout is nested inside it and the MystiqueView holds the
            // wrapper; otherwise the layout itself is added.
            val wrapper = viewFactory?.buildAdView(adContainer)
            mystiqueView.wrapper = wrapper
            wrapper?.addView(adContainer)
            mystiqueView.addView(mystiqueView.wrapper ?: adContainer, layoutParams)

            // The view is shown and reported as an impression before it is attached to the
            // container below.
            mystiqueView.show()
            mediationAdLoader.onImpression(mystiqueView)

            mystiqueView.dominantColor = paletteData?.dominantColor ?: Color.BLACK
            // This covers the time from the start of the native branch until after show and
            // impression.
            mystiqueView.timeTaken = System.currentTimeMillis() - now

        }

        mystiqueView?.let {
            (container as GGAdview).run {
                // View tree changes happen on the main thread here. From any other thread, a
                // ShowAdRunnable is posted to the main looper with the container and the view.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // This clears any view already in the container before the new one is added.
                    removeAllViews()

                    ViewAttacher.attach(it)

                    // The view's own layout params are used when they are set; otherwise it gets
                    // centred wrap-content params.
                    val viewLayoutParams = it.viewLayoutParams ?: FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { gravity = Gravity.CENTER }
                    addView(it, viewLayoutParams)

                    GGAdview.i(this)
                    GGAdview.g(this)
                    this.e?.scheduleRefresh()
                    // The container is made visible only after the view is added.
                    visibility = View.VISIBLE

                } else {
                    Handler(Looper.getMainLooper()).post(ShowAdRunnable(this, this, it))
                }
            }

            // This runs right after the attach step, even when that step was only posted. An
            // unfilled view stores null rather than false.
            controller.unitConfig.e.d = it.timeTaken
            controller.unitConfig.e.e = if (it.isFilled) true else null

        } ?: run {
            DebugLog.log(
                "AdUnitController",
                "Mystique view null for ${controller.unitConfig.f}. Not displaying ad"
            )

            // With no view there is nothing to show, so the controller reports NO_FILL and then
            // notifies its observers of that state.
            controller.stateObservable.state = AdFillState.NO_FILL

            controller.stateObservable.notifyObservers()


        }
    }
    //endregion

}
