/*
 * Loads banners for a page on the view model's coroutine scope and exposes the latest list as
 * LiveData. Calling getBanners starts the load, and observers of banners get the result once it is
 * posted. Failures go to the shared exception handler, and the LiveData is left as it was.
 */
package com.cylelio.bannersappservices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.bannersappservices.domain.GetBannersUseCase
import com.cylelio.common.util.defaultCoroutineExceptionHandler
import com.cylelio.models.BannerModel
import com.cylelio.models.CircleConstants
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope

import javax.inject.Inject

import kotlinx.coroutines.launch

@ViewModelKey(BannersVM::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = ViewModel::class)
@DaggerActivityScope
class BannersVM @Inject constructor(
    private val getBannersUseCase: GetBannersUseCase
) : ViewModel() {

    private val _banners = MutableLiveData<List<BannerModel>>()
    val banners: LiveData<List<BannerModel>> = _banners

    fun getBanners(
        pageType: CircleConstants.TargetPageType,
        pageEntityId: String?,
    ) {
        // Each call launches its own job, so overlapping calls may post their lists in whatever
        // order they finish.
        viewModelScope.launch(defaultCoroutineExceptionHandler) {
            val banners = getBannersUseCase.executeSync(GetBannersUseCase.Params(pageType, pageEntityId))
            _banners.postValue(banners)
        }
    }
}
