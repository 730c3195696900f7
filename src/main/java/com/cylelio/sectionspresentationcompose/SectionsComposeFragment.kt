/*
 * Shows a page's sections in a fragment, drawn with Compose. onAttach injects the settings storage
 * and view-model factory, which must happen before onCreateView builds a ComposeView, renders
 * SectionsComposeContent and asks the view model for sections; onViewCreated then starts a
 * listener that repeats that request on each location change. SectionsScreen turns the view
 * model's paged list into either an out-of-delivery-area view or a lazy column, dispatching each
 * item by model type and sending clicks and cart changes back to the view model.
 * SectionsComposeContent lays the no-network sheet over the screen, with one sheet state shared by
 * its show and hide actions.
 */
package com.cylelio.sectionspresentationcompose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cylelio.common.ViewModelFactory
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.models.CircleConstants
import com.cylelio.scopes.ComponentCreator
import com.cylelio.sectionspresentationcompose.di.SectionsComposeComponent
import com.cylelio.systemevents.SystemGlobalEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.CircleEmptyView
import com.cylelio.cui_compose.CuiChangeLocation
import com.cylelio.models.BannerModel
import com.cylelio.models.SectionBannersModel
import com.cylelio.models.SectionProductsModel
import com.cylelio.sectionspresentationcompose.banners.HorizontalBanners
import com.cylelio.models.RecentOrderProductModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import com.cylelio.cui_compose.BsNoInternet

/**
 * Use the [SectionsComposeFragment.newInstance] factory method to
 * create an instance of this fragment with pageEntityId and pageType parameters.
 */
class SectionsComposeFragment : Fragment() {

    /**
     * Set by component.inject in onAttach and read by SectionsComposeContent for the currency, so
     * it must not be read before the fragment is attached.
     */
    @Inject
    lateinit var appSettingsStorage: AppSettingsStorage

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built from the injected factory on first access, so it must not be read before onAttach has
     * run; a ViewModelProvider on this fragment returns the same instance while the fragment's
     * view model store lives.
     */
    internal val sectionsVM: SectionsComposeVM by lazy {
        ViewModelProvider(this, viewModelFactory)[SectionsComposeVM::class.java]
    }

    /**
     * Read from the arguments on every access; null when no arguments were set or newInstance got
     * no page id.
     */
    internal val pageId: String?
        get() = arguments?.getString(ARG_PAGE_ENTITY_ID)

    /**
     * Parses the stored string by enum constant name; missing arguments or a missing page type
     * throw at the !!, and a string naming no constant makes valueOf throw
     * IllegalArgumentException.
     */
    internal val pageType: CircleConstants.TargetPageType
        get() = CircleConstants.TargetPageType.valueOf(arguments?.getString(ARG_PAGE_TYPE)!!)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireActivity()).apply {
            // Disposes the composition when the view lifecycle is destroyed rather than when the
            // view detaches from its window, so it lives as long as the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            setContent {
                CircleTheme {
                    SectionsComposeContent(fragment = this@SectionsComposeFragment)
                }
            }

            // Runs on every view creation, so recreating the view, for example after returning
            // from the back stack, starts a fresh load; the location listener issues the same
            // call.
            sectionsVM.getSections(pageType, pageId = pageId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addAddressListener()
    }

    // Reloads the sections whenever the location changes
    private fun addAddressListener() {
        // The block is paused while the view is below started and cancelled when the view is
        // destroyed; collectLatest cancels a reload block still running when a newer event
        // arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            SystemGlobalEvents.LOCATION_CHANGED
                .collectLatest {
                    sectionsVM.getSections(pageType, pageId = pageId)
                }
        }
    }

    companion object {
        private const val ARG_PAGE_ENTITY_ID = "page_entity_id"
        private const val ARG_PAGE_TYPE = "page_type"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param pageEntityId The identifier for the page.
         * @param pageType The type of the page.
         * @return A new instance of fragment SectionsComposeFragment.
         */
        fun newInstance(
            pageEntityId: String? = null,
            pageType: CircleConstants.TargetPageType
        ): SectionsComposeFragment {
            // Arguments are restored when the fragment is recreated, which is why pageId and
            // pageType read them back instead of keeping fields.
            val fragment = SectionsComposeFragment()
            val args = Bundle().apply {
                // A null page id is stored as is, and pageId later reads back null.
                putString(ARG_PAGE_ENTITY_ID, pageEntityId)
                // The type string stored here is what pageType parses back with valueOf.
                putString(ARG_PAGE_TYPE, pageType.type)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must implement ComponentCreator or this cast throws ClassCastException;
        // injecting here sets both lateinit fields before onCreateView reads them.
        val application = requireActivity().application
        val component: SectionsComposeComponent =
            (application as ComponentCreator).createComponent()
        component.inject(this)
    }
}

/**
 * Renders the view model's paged sections as a lazy column, or an out-of-delivery-area view when
 * showEmpty is true and the first load ends empty or fails; extraTopContent goes above the
 * sections and showNetworkError is handed to each product row.
 */
@Composable
fun SectionsScreen(
    modifier: Modifier = Modifier,
    sectionsVM: SectionsComposeVM,
    parentId: String = "",
    state: LazyListState = rememberLazyListState(),
    allowChangeLocation: Boolean = true,
    currency: String,
    showEmpty: Boolean = true,
    extraTopContent: List<@Composable () -> Unit> = listOf(),
    openDeliveryAddress: () -> Unit = {},
    showNetworkError: () -> Unit,
) {
    // Collecting here recomposes the screen whenever a page arrives or the load state changes.
    val sections: LazyPagingItems<Any> = sectionsVM.pagedList.collectAsLazyPagingItems()

    // && binds tighter than ||, so this reads (refresh done with zero items, or refresh failed)
    // and showEmpty. For example, a failed refresh with 5 items already loaded still shows the
    // empty view, while showEmpty = false always shows the list, even when it is empty.
    if ((sections.loadState.refresh is LoadState.NotLoading && sections.itemCount <= 0 || sections.loadState.refresh is LoadState.Error) && showEmpty) {
        val title: String = stringResource(R.string.out_of_delivery_area)
        val desc: String = stringResource(R.string.outside_delivery_zone)
        val icon: Painter = painterResource(R.drawable.outside_of_delivery_area)
        // With allowChangeLocation false the action is null, so the view shows no button.
        CuiChangeLocation(
            title = title,
            desc = desc,
            icon = icon,
            action = if (allowChangeLocation)
                CircleEmptyView.Action(
                    title = stringResource(R.string.change_location),
                    onClick = { openDeliveryAddress() }
                ) else null,
        )
    } else {
        // Adds 100 dp below the last item and spaces every item, including the loading text and
        // extra top content, by space10x.
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            state = state,
            contentPadding = PaddingValues(bottom = 100.dp),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space10x),
        ) {


            // LoadState.Loading is a single object, so equality works; this text comes first,
            // above the extra content, only while a refresh runs.
            if (sections.loadState.refresh == LoadState.Loading) {
                item {
                    Text("Waiting for items to load from the backend")
                }
            }

            // Each extra composable becomes its own item, in list order, ahead of the sections.
            extraTopContent.forEach { topItem ->
                item { topItem() }
            }

            // Reading sections[idx] lets paging fetch pages near that index and returns null for a
            // slot not yet loaded; null and any type not matched below draw nothing for that slot.
            items(sections.itemCount) { idx: Int ->
                when (val item = sections[idx]) {
                    is SectionBannersModel -> {
                        // The promotion flag from the banner row decides which tracking call the
                        // view model gets.
                        BannerSection(item, parentId) { banner, promotion ->
                            if (promotion)
                                sectionsVM.trackProductPromotions(banner)
                            else
                                sectionsVM.trackBannerClicked(banner)
                        }
                    }

                    is SectionProductsModel -> {
                        // A null title becomes empty text and the row id comes from the section
                        // data; the update callback receives (card, id, count) while updateItem
                        // takes (card, count, id), so its lambda reorders them.
                        HorizontalProductsPromotion(
                            Modifier.fillMaxWidth(),
                            items = item.content.data.items,
                            title = item.content.title ?: "",
                            id = item.content.data.id,
                            onAddCartItem = { card, itemCount ->
                                sectionsVM.addItemToCart(card, itemCount)
                            },
                            onUpdateCartItem = { card, id, itemCount ->

                                sectionsVM.updateItem(card, itemCount, id)
                            },
                            currency = currency,
                            showNetworkError = showNetworkError,
                        )
                    }

                    is RecentOrderProductModel -> {
                        // Same as the product row above, except the row id is always the fixed
                        // RECENT_ITEMS_ID constant.
                        HorizontalProductsPromotion(
                            Modifier.fillMaxWidth(),
                            items = item.content.items,
                            title = item.content.title ?: "",
                            id = CircleConstants.SectionsTypes.RECENT_ITEMS_ID.type,
                            onAddCartItem = { card, itemCount ->
                                sectionsVM.addItemToCart(card, itemCount)
                            },
                            onUpdateCartItem = { card, id, itemCount ->
                                sectionsVM.updateItem(card, itemCount, id)
                            },
                            currency = currency,
                            showNetworkError = showNetworkError,
                        )
                    }
                }

            }

        }
    }
}

/**
 * Picks a layout from the orientation string: the vertical value draws the banners in vertical
 * mode with no header, the horizontal value wraps them in a titled Section, and any other value,
 * including a null presentation, draws nothing.
 */
@Composable
internal fun BannerSection(
    model: SectionBannersModel,
    parentId: String,
    onBannerClick: (BannerModel, promotion: Boolean) -> Unit,
) {
    val orientation = model.presentation?.orientation

    if (orientation == CircleConstants.SectionOrientation.VERTICAL.orientation) {
        // Missing presentation fields fall back to one row and empty size and height strings.
        HorizontalBanners(
            modifier = Modifier,
            props = HorizontalBanners.Props(
                sectionTitle = model.content.title ?: "",
                sectionParentId = parentId,
                banners = model.content.banners,
                rowsCount = model.presentation?.rowsCount ?: 1,
                itemSize = model.presentation?.itemSize ?: "",
                itemHeight = model.presentation?.itemHeight ?: "",
                vertical = true
            ),
            onBannerClick = onBannerClick
        )
    } else if (orientation == CircleConstants.SectionOrientation.HORIZONTAL.orientation) {
        // The title is drawn by Section here and also passed in the props.
        Section(title = model.content.title ?: "") {
            HorizontalBanners(
                modifier = Modifier,
                props = HorizontalBanners.Props(
                    sectionTitle = model.content.title ?: "",
                    sectionParentId = parentId,
                    banners = model.content.banners,
                    rowsCount = model.presentation?.rowsCount ?: 1,
                    itemSize = model.presentation?.itemSize ?: "",
                    itemHeight = model.presentation?.itemHeight ?: "",
                ),
                onBannerClick = onBannerClick
            )
        }
    }
}

/**
 * Lays an optional one-line header above the content in a full-width white column; the caller's
 * modifier is applied after the width and background.
 */
@Composable
private fun Section(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(CircleTheme.colors.white)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null, empty or blank title such as "  " skips both the header and its spacer, so the
        // content starts at the top.
        if (!title.isNullOrBlank()) {
            Text(
                modifier = Modifier
                    .padding(start = CircleTheme.spacings.space8x)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = title,
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CircleTheme.newTypography.headingMd,
            )

            Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))
        }
        content()
    }
}

/**
 * The fragment's screen: its sections, with the no-network sheet that a card's quick add opens
 * when the device is offline.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SectionsComposeContent(fragment: SectionsComposeFragment) {
    // Cancelled when this composable leaves the composition, which also cancels any show or hide
    // animation the actions launched.
    val coroutineScope = rememberCoroutineScope()
    // Starts hidden; remembering keeps the state across recompositions, and both actions get this
    // one instance, so they act on the same sheet.
    val noNetworkBottomSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The sheet comes after the screen in the Box, so it is drawn on top.
    Box(modifier = Modifier.fillMaxSize()) {
        // Currency is read from the settings storage on each composition of this function;
        // parameters not passed keep SectionsScreen's defaults.
        SectionsScreen(
            sectionsVM = fragment.sectionsVM,
            parentId = fragment.pageId.orEmpty(),
            currency = fragment.appSettingsStorage.currentCurrency,
            showNetworkError = ShowNoNetworkSheetAction(coroutineScope, noNetworkBottomSheet),
        )
        BsNoInternet(
            bottomSheetState = noNetworkBottomSheet,
            onClick = HideNoNetworkSheetAction(coroutineScope, noNetworkBottomSheet),
        )
    }
}
