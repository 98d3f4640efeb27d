/*
 * Holds one attached view and forwards it the results of three server calls: the ad flag, the
 * program list and the order result. A refused order goes to parseChargeCode with a ChargeAction,
 * whose methods each call the matching view prompt or report the server message as a failure. The
 * view is cleared in onCleared, and because every delivery goes through view?, late responses then
 * reach no one. getAdShow and setShowAd both write showAd, and the last write wins.
 */
package com.cb.program

import androidx.lifecycle.ViewModel
import com.library.common.IChargeErrorAction
import com.library.common.ext.parseChargeCode
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.repository.ProgramRepo
import com.net.httpworker.repository.UserRepo

/**
 * Loads an anchor's programs and orders them on the server for its [IProgramView]; a refused order
 * goes to the prompt its charge code asks for.
 */
class ProgramPresenter : ViewModel() {

    /**
     * Set by onAttachView and dropped only in onCleared, so attaching a second view replaces the
     * first.
     */
    private var view: IProgramView? = null
    private var showAd = false

    fun onAttachView(view: IProgramView) {
        this.view = view
    }

    fun isShowAd(): Boolean = showAd

    fun setShowAd(show: Boolean) {
        showAd = show
    }

    /** Whether an interstitial may follow ordering from the chat. */
    fun getAdShow() {
        UserRepo.getAdShow("order_programme", object : BaseObserver<AdsViewData>() {
            override fun onSuccess(response: BaseResponse<AdsViewData>?) {
                // A missing response or missing data counts as false, just as a failed request
                // does below.
                showAd = response?.data?.isView == true
            }

            override fun onFailure(e: Throwable?) {
                showAd = false
            }
        })
    }

    fun getProgramList(anchorId: String?) {
        ProgramRepo.getProgramList(anchorId, object : BaseObserver<List<ProgramList>>() {
            override fun onSuccess(response: BaseResponse<List<ProgramList>>?) {
                // null here also results from a response with no data, so the view cannot tell
                // that case from a failed request.
                view?.onProgramList(response?.data?.toMutableList())
            }

            override fun onFailure(e: Throwable?) {
                view?.onProgramList(null)
            }
        })
    }

    fun placeProgramN(anchorId: String?, source: String, project: String, program: ProgramList) {
        ProgramRepo.placeProgram(anchorId, source, project, program.programId, object : BaseObserver<ProgramList>() {
            override fun onSuccess(response: BaseResponse<ProgramList>?) {
                // Only an explicit isSuccess of true counts as placed; a null response goes to the
                // charge-code branch with an empty code.
                if (response?.isSuccess == true) {
                    // The server's returned program is preferred over the one passed in, and a
                    // null anchorId is sent on as an empty string.
                    view?.onPlaceOrderSuccess(anchorId ?: "", response.data ?: program)
                } else {
                    // The error message is captured now so that whichever ChargeAction method runs
                    // later can report it.
                    parseChargeCode(response?.errorCode ?: "", ChargeAction(response?.errorMsg))
                }
            }

            override fun onFailure(e: Throwable?) {
                // e?.message may be null, and onPlaceOrderFailure accepts that.
                view?.onPlaceOrderFailure(e?.message)
            }
        })
    }

    override fun onCleared() {
        view = null
    }

    /**
     * Being inner, each method reads the presenter's view at the moment it runs, not the view
     * attached when the order was placed.
     */
    private inner class ChargeAction(private val message: String?) : IChargeErrorAction {
        override fun onNewUser() {
            view?.showNewUserGift()
        }

        override fun onFirstChargeVip() {
            view?.showFirstChargeVip()
        }

        override fun onVipCharge() {
            view?.onNeedChargeVip()
        }

        override fun onDiamondCharge() {
            view?.onNeedChargeCoin()
        }

        override fun onCardCharge() {
            view?.showCardCharge()
        }

        override fun onViewAdVipDialog() {
            view?.viewAdVipDialog()
        }

        override fun onADCardCharge() {
            view?.showAdCard()
        }

        override fun onInsufficientBalance(code: String) {
            view?.showPayInsufficientDialog(code)
        }

        override fun onWillingVipCharge() {
            view?.showWillingVip()
        }

        override fun onWillingDiamondCharge() {
            view?.showWillingDiamond()
        }

        override fun onViewAdCoinDialog() {
            view?.viewAdCoinDialog()
        }

        /**
         * onElse and onVipLimit give the same result: the server's message reported as a plain
         * failure.
         */
        override fun onElse() {
            view?.onPlaceOrderFailure(message)
        }

        override fun onVipLimit() {
            view?.onPlaceOrderFailure(message)
        }
    }
}
