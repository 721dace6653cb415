/*
 * Wraps the Ks SDK tube API so callers can page through the drama listing, look dramas up by id,
 * and open playback or tube pages. Listing and id lookups share one tube page built lazily in
 * tubePage. openTubePage builds and caches the scene and tube param that openContentPage later
 * reuses; if openTubePage has not run, both are still null. SDK results become TubeInfo through
 * toDramaInfo, and playback events become KsDrama through toDramaEpisode before reaching the
 * caller's listeners.
 */
package com.hh.pangle.loader

import android.content.Context
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult
import unnamed.DeviceInfoBuilder
import unnamed.KsDrama
import unnamed.StringDecoder
import unnamed.TubeInfo

/**
 * Holds mutable per-instance state (cached scene, param, page and listeners), so one instance's
 * calls all share the same cached page and listener set.
 */
class DramaKSLoader {

    /**
     * Set only by openTubePage, on its first call, and read by openContentPage; they stay null
     * until openTubePage has run.
     */
    private var scene: KsScene? = null
    private var tubeParam: KSTubeParam? = null
    /**
     * Created once by getOrCreateTubePage using the first positionId and context it sees; later
     * calls with a different positionId still get this same page.
     */
    private var tubePage: KsTubePage? = null

    /**
     * Read at event time by every anonymous SDK listener built in both content page openers, so
     * opening another page replaces the targets for pages opened earlier too.
     */
    private var pageListener: GZKsContentPage.PageListener? = null
    private var videoListener: GZKsContentPage.VideoListener? = null
    private var interactListener: GZKsContentPage.InteractListener? = null

    /**
     * Starts paging at page 1 with a fresh accumulator; the callback receives the full list once a
     * page comes back empty.
     */
    fun loadAllDramas(context: Context, positionId: Long, callBack: ((List<TubeInfo>) -> Unit)?) {
        fetchDramaPages(context, positionId, 1 , mutableListOf(), callBack)
    }

    /**
     * Each next page is requested from inside the previous page's callback, so pages arrive
     * strictly in order. Example: pages of 30, 30 and 12 items followed by an empty page give 72
     * dramas after four requests. DramaListCallback turns an SDK error into an empty list, so an
     * error also ends paging and delivers whatever was collected so far.
     */
    private fun fetchDramaPages(
        context: Context,
        positionId: Long,
        page: Int,
        allDramas: MutableList<TubeInfo>,
        callBack: ((List<TubeInfo>) -> Unit)?
    ) {
        requestTubePage(context, positionId, page, 30) { futureTubes ->
            if (futureTubes.isEmpty()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + allDramas
                // The accumulating list itself is handed to the callback, not a copy.
                callBack?.invoke(allDramas)
            } else {
                allDramas.addAll(futureTubes)
                fetchDramaPages(context, positionId, page + 1, allDramas, callBack)
            }
        }
    }

    /**
     * If the SDK could not build a tube page, page0 is null and the callback is never invoked.
     */
    fun requestTubePage(context: Context, positionId: Long, page: Int, pageSize: Int, callBack: ((List<TubeInfo>) -> Unit)?) {
        val page0 = getOrCreateTubePage(context, positionId)
        page0?.requestTube(page, pageSize, DramaListCallback(callBack))
    }

    /**
     * Wraps a single id in a list; the callback gets the first returned drama or null when the
     * returned list is empty.
     */
    fun requestDrama(context: Context, positionId: Long, tubeId: Long, callBack: ((TubeInfo?) -> Unit)?) {
        val ids = mutableListOf<Long>(tubeId)
        // DramaIdListCallback only invokes on success with a non-null tube list, so an SDK error
        // leaves this callback uncalled.
        requestDramasByIds(context, positionId, ids) { list ->
            if (list.isNotEmpty()) {
                callBack?.invoke(list[0])
            } else {
                callBack?.invoke(null)
            }
        }
    }

    /**
     * Looks dramas up by id through the same cached page used for listing.
     */
    fun requestDramasByIds(context: Context, positionId: Long, tubeIds: MutableList<Long>, callBack: ((List<TubeInfo>) -> Unit)?) {
        val page0 = getOrCreateTubePage(context, positionId)
        page0?.requestTube(tubeIds, DramaIdListCallback(callBack))
    }

    fun openContentPage(
        data: TubeInfo?,
        listener: GZKsContentPage.PageListener?,
        videoEventListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?,
    ): GZKsContentPage.PageHolder {
        // Listeners are stored before the content page exists so the forwarding objects below find
        // them as soon as events start.
        this.pageListener = listener
        this.videoListener = videoEventListener
        this.interactListener = interactListener
        // Builds a new tube page from the scene and param cached by openTubePage, separate from
        // the cached tubePage.
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        // toDramaInfo stores the original KSTubeChannelData in tubeDetailParam, so TubeInfo
        // produced here casts back cleanly; any other type there makes the cast throw. A null data
        // passes null to the SDK.
        val contentPage = page?.loadTubeContentPage(data?.tubeDetailParam as KSTubeChannelData?)
        if (contentPage != null) {
            // Each SDK event is converted to KsDrama and forwarded; the listener field is
            // null-checked per event, so events after clearListeners are dropped.
            contentPage.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    pageListener?.onPageEnter(toDramaEpisode(item))
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    pageListener?.onPageLeave(toDramaEpisode(item))
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    pageListener?.onPagePause(toDramaEpisode(item))
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    pageListener?.onPageResume(toDramaEpisode(item))
                }
            })
            contentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    videoListener?.onVideoPlayCompleted(toDramaEpisode(item))
                }

                override fun onVideoPlayError(item: KsContentPage.ContentItem?, code: Int, extra: Int) {
                    videoListener?.onVideoPlayError(toDramaEpisode(item), code, extra)
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    videoListener?.onVideoPlayPaused(toDramaEpisode(item))
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    videoListener?.onVideoPlayResume(toDramaEpisode(item))
                }

                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    videoListener?.onVideoPlayStart(toDramaEpisode(item))
                }
            })
        }
        // The wrapper is returned even when no content page was created, so it may hold null.
        return KsContentPageWrapper(contentPage)
    }

    /**
     * Same as openContentPage except the content page comes from the shared tubePage, built with
     * free and unlock counts of 0, instead of openTubePage's cached scene and param.
     */
    fun openContentPageForContext(
        context: Context,
        positionId: Long,
        data: TubeInfo?,
        listener: GZKsContentPage.PageListener?,
        videoEventListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?,
    ): GZKsContentPage.PageHolder {
        val page = getOrCreateTubePage(context, positionId)
        this.pageListener = listener
        this.videoListener = videoEventListener
        this.interactListener = interactListener
        val contentPage = page?.loadTubeContentPage(data?.tubeDetailParam as KSTubeChannelData?)
        if (contentPage != null) {
            contentPage.setPageListener(object : KsContentPage.PageListener {
                override fun onPageEnter(item: KsContentPage.ContentItem?) {
                    pageListener?.onPageEnter(toDramaEpisode(item))
                }

                override fun onPageLeave(item: KsContentPage.ContentItem?) {
                    pageListener?.onPageLeave(toDramaEpisode(item))
                }

                override fun onPagePause(item: KsContentPage.ContentItem?) {
                    pageListener?.onPagePause(toDramaEpisode(item))
                }

                override fun onPageResume(item: KsContentPage.ContentItem?) {
                    pageListener?.onPageResume(toDramaEpisode(item))
                }
            })
            contentPage.setVideoListener(object : KsContentPage.VideoListener {
                override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                    videoListener?.onVideoPlayCompleted(toDramaEpisode(item))
                }

                override fun onVideoPlayError(item: KsContentPage.ContentItem?, code: Int, extra: Int) {
                    videoListener?.onVideoPlayError(toDramaEpisode(item), code, extra)
                }

                override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                    videoListener?.onVideoPlayPaused(toDramaEpisode(item))
                }

                override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                    videoListener?.onVideoPlayResume(toDramaEpisode(item))
                }

                override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                    videoListener?.onVideoPlayStart(toDramaEpisode(item))
                }
            })
        }
        return KsContentPageWrapper(contentPage)
    }


    /**
     * The param and scene are built only on the first call; later calls ignore new freeCount,
     * unlockCount and positionId. Example: a first call with freeCount 5 followed by one with 10
     * still uses 5.
     */
    fun openTubePage(context: Context?, positionId: Long, freeCount: Int, unlockCount:Int, interactListener: GZKsContentPage.PageParams): GZKsContentPage.PageHolder {
        if (null == this.tubeParam) {
            tubeParam = KSTubeParam.obtain()  //免费前数
                .setFreeEpisodeCount(freeCount)
                .setUnlockEpisodeCount(unlockCount)
                .setShowTitleBar(false)
                .setUserId(DeviceInfoBuilder.resolveDeviceId(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        }
        if (scene == null) {
            scene = KsScene.Builder(positionId).build()
        }
        // A new tube page is loaded on every call; the interact adapter receives this loader along
        // with the caller's params.
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        page?.setPageInteractListener(TubeInteractAdapter(interactListener, this))
        return KsTubePageWrapper(page)
    }

    //清理外层监听
    fun clearListeners() {
        // Nulling these mutes the forwarding listeners but leaves them attached to their SDK
        // pages.
        pageListener = null
        videoListener = null
        interactListener = null
    }

    /**
     * Pause and resume act on the SDK's current player as a whole, not on a page chosen here.
     */
    fun pausePlayer() {
        KsAdSDK.pauseCurrentPlayer()
    }
    fun resumePlayer() {
        KsAdSDK.resumeCurrentPlayer()
    }

    /**
     * When the SDK returns null the field stays null, so the next call tries to build the page
     * again.
     */
    private fun getOrCreateTubePage(context: Context?, positionId: Long): KsTubePage? {
        if (null == tubePage) {
            val pageScene = KsScene.Builder(positionId).build()
            tubePage = KsAdSDK.getLoadManager().loadTubePage(
                pageScene,
                KSTubeParam.obtain()      //免费前数
                    .setFreeEpisodeCount(0)
                    .setUnlockEpisodeCount(0)
                    .setShowTitleBar(false)
                    .setUserId(DeviceInfoBuilder.resolveDeviceId(context))
                    .setUserName("")
                    .setDisableUnLockTipDialog(true)
                    .setDisableAutoOpenPlayPage(true)
            )
        }
       return tubePage
    }

    /**
     * Maps both errors and a null tube list to an empty list, which fetchDramaPages treats as the
     * end of paging.
     */
    private class DramaListCallback(private val callback: ((List<TubeInfo>) -> Unit)?) : KSTubeLoadListener {
        override fun onError(code: Int, msg: String) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
            callback?.invoke(ArrayList())
        }

        override fun onSuccess(tubeResult: KSTubeResult) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
            tubeResult.tubeList?.let { tubes ->
                val dramas = tubes.mapNotNull { toDramaInfo(it) }
                callback?.invoke(dramas)
            } ?: run {
                callback?.invoke(ArrayList())
            }
        }
    }

    /**
     * Unlike DramaListCallback, this invokes its callback only on success with a non-null tube
     * list.
     */
    private class DramaIdListCallback(private val callback: ((List<TubeInfo>) -> Unit)?) : KSTubeLoadListener {
        override fun onError(code: Int, msg: String) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
        }

        override fun onSuccess(tubeResult: KSTubeResult) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
            tubeResult.tubeList?.let { tubes ->
                val dramas = tubes.mapNotNull { toDramaInfo(it) }
                callback?.invoke(dramas)
            }
        }
    }

    companion object {
        /**
         * Copies the listing fields and keeps the source object in tubeDetailParam so content
         * pages can later be opened from the TubeInfo; returns null for null input.
         */
        fun toDramaInfo(data: KSTubeChannelData?): TubeInfo? {
            data?.let {
                val drama = TubeInfo()
                drama.authorId = it.authorId
                drama.authorName = it.authorName
                drama.tubeId = it.tubeId
                drama.tubeName = it.tubeName
                drama.totalEpisodeCount = it.totalEpisodeCount
                drama.playCount = it.playCount
                drama.coverUrl = it.coverUrl
                drama.isFinished = it.isFinished
                drama.freeEpisodeCount = it.freeEpisodeCount
                drama.unlockEpisodeCount = it.unlockEpisodeCount
                drama.tubeDetailParam = it
                return drama
            }
            return null
        }

        /**
         * Returns null when the item or its tubeData is null. Inside, it is the content item and
         * data is its tubeData.
         */
        fun toDramaEpisode(data: KsContentPage.ContentItem?): KsDrama? {
            data?.let {
                val tubeData = data.tubeData
                tubeData?.let { data ->
                    val drama = KsDrama()
                    // Id, position and duration come from the content item itself, while the
                    // episode fields below come from its tube data.
                    drama.id = it.id
                    drama.position = it.position
                    drama.videoDuration = it.videoDuration
                    drama.episode = KsDrama.KsEpisode().apply {
                        this.authorId = data.authorId
                        this.authorName = data.authorName
                        this.tubeId = data.tubeId
                        this.tubeName = data.tubeName
                        this.episodeNumber = data.episodeNumber
                        this.totalEpisodeCount = data.totalEpisodeCount
                        this.playCount = data.playCount
                        this.coverUrl = data.coverUrl
                        this.isFinished = data.isFinished
                        this.isLocked = data.isLocked
                        this.freeEpisodeCount = data.freeEpisodeCount
                        this.unlockEpisodeCount = data.unlockEpisodeCount
                    }
                    // The original content item is kept alongside the converted fields.
                    drama.contentItem = it
                    return drama
                }
            }
            return null
        }
    }
}
