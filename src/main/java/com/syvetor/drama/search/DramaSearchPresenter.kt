/*
 * Connects a search screen to the data layer: it reads and writes search history through AppPrefs,
 * runs searches through DataCenter, reports each non-blank search and its result count to
 * SensorsEventTracker2, and loads two recommendation lists. Every result reaches the screen
 * through the nullable view, which destroy clears, so callbacks that arrive after destroy are
 * dropped. Only the history read and the tip search keep Disposables; the other requests rely on
 * that null check alone.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.AppPrefs
import unnamed.BasePresenter
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.SearchView
import unnamed.SensorsEventTracker2
import unnamed.StringDecoder

class DramaSearchPresenter(private var view: SearchView? = null) : BasePresenter {

    private var recordDisposable: Disposable? = null
    private var tipDisposable: Disposable? = null

    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
        recordDisposable?.dispose()
        tipDisposable?.dispose()
        view = null
    }

    /**
     * 异步获取记录
     */
    fun subscribeRecords() {
        // Reads history on the io scheduler and delivers it to the view on the Android main
        // thread; the emitter sends one value and never completes.
        recordDisposable = Observable.create<List<String>> { emitter ->
            emitter.onNext(AppPrefs.getHistoryList())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { strings -> view?.searchRecordListCallback(strings) }
    }

    /**
     * 搜索提示
     */
    fun searchDramaTip(key: String) {
        // Cancels the previous tip query so a slower, older response cannot replace tips for the
        // newer key.
        tipDisposable?.dispose()
        // A key such as "  " clears the tips without tracking or querying.
        if (key.isBlank()) {
            view?.searchDramaTipCallback(emptyList())
        } else {
            SensorsEventTracker2.trackSearchEntry(key, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // No scheduler is set, so the subscriber runs on whichever thread DataCenter calls
            // back on.
            tipDisposable = Observable.create<List<DramaItem>> { emitter ->
                DataCenter.getInstance().searchDrama(key) { dramaItems ->
                    emitter.onNext(dramaItems)

                }
            }.subscribe {
                SensorsEventTracker2.trackSearchResult(key, StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.size)
                view?.searchDramaTipCallback(it)
            }
        }
    }

    /**
     * 搜索剧目
     */
    fun searchDramaResult(searchKey: String, searchSource: String) {
        // Result searches are not cancelled by a newer search or by destroy; only the view null
        // check guards late callbacks.
        if (searchKey.isBlank()) {
            view?.searchDramaResultCallback(emptyList())
        } else {
            SensorsEventTracker2.trackSearchEntry(searchKey, searchSource)
            DataCenter.getInstance().searchDrama(searchKey) { dramaItems ->
                SensorsEventTracker2.trackSearchResult(searchKey, searchSource, dramaItems.size)
                view?.searchDramaResultCallback(dramaItems)
            }

        }
    }

    /**
     * 异步清空搜索记录
     */
    fun clearRecordsAsync() {
        MainThreadRunner.post {
            AppPrefs.saveHistoryList(emptyList())
        }
    }

    /**
     * 异步保存搜索记录
     */
    fun saveRecordsAsync(records: MutableList<String>) {
        MainThreadRunner.post {
            AppPrefs.saveHistoryList(records)
        }
    }

    fun getRecommendDramaList() {
        // fetchDramaLists takes two callbacks, one per id list, and each list is resolved to
        // details and sent to its own view callback.
        DataCenter.getInstance().fetchDramaLists({ allSeeIdList ->
            DataCenter.getInstance().requestDramaDetail(allSeeIdList) { dramas ->
                if (allSeeIdList.size > dramas.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaUtil.fetchUpDpDramaAtTheEnd(allSeeIdList, dramas, 1) {
                            dramaItems -> view?.allSeeDramaListCallback(dramaItems)
                    }
                } else {
                    view?.allSeeDramaListCallback(dramas)
                }
            }
        }, { guessYouLikeIdList ->
            DataCenter.getInstance().requestDramaDetail(guessYouLikeIdList) { dramas ->
                if (guessYouLikeIdList.size > dramas.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaUtil.fetchUpDpDramaAtTheEnd(guessYouLikeIdList, dramas, 2) {
                            dramaItems -> view?.guestYouLikeDramaListCallback(dramaItems)
                    }
                } else {
                    view?.guestYouLikeDramaListCallback(dramas)
                }
            }
        })
    }

}
