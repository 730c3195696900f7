/*
 * Bottom sheet that loads one product's SKUs through the view model and lets the user pick a SKU,
 * set a quantity, add it to the cart, or toggle it on the wish list. In onAttach the fragment
 * injects viewModelFactory, onCreateView inflates the binding, and onViewCreated runs setupScreen.
 * setupScreen starts collecting the view state, requests the details and wires the buttons. Each
 * collected state is handled in a fixed order: loading, message, success, then the SKU list and
 * the product details. The collector and the click handlers share the binding, which is null after
 * onDestroyView, optionsAdapter, which selectedSku reads through, and singleSkuAdded.
 */
package com.cylelio.skuspresentation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tapadoo.alerter.Alerter
import com.cylelio.common.ViewModelFactory
import com.cylelio.common.arch.checkShowWelcomeScreen
import com.cylelio.cui.R
import com.cylelio.cui.utils.gone
import com.cylelio.cui.utils.invisble
import com.cylelio.cui.utils.setOrHide
import com.cylelio.cui.utils.showError
import com.cylelio.cui.utils.showImage
import com.cylelio.cui.utils.showItemAdded
import com.cylelio.cui.utils.visible
import com.cylelio.db.di.DBComponent
import com.cylelio.models.product.ProductDetailsModel
import com.cylelio.models.product.Sku
import com.cylelio.scopes.ComponentCreator
import com.cylelio.scopes.ComponentHolder
import com.cylelio.skuspresentation.databinding.SkulistFragmentLayoutBinding
import com.cylelio.skuspresentation.di.SkusComponent
import com.cylelio.skusuicomponents.SkuClickInterface
import com.cylelio.skusuicomponents.adapters.ProductOptionsAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * The fragment passes itself to ProductOptionsAdapter as the SkuClickInterface, so option taps
 * come back to clickSku.
 */
class SkusListFragment: BottomSheetDialogFragment(), SkuClickInterface {

    companion object {
        const val NAME = "SkusListFragment"
        const val PRODUCT_ID = "sku_list_product_id"
        fun newInstance(productId: String): SkusListFragment {
            val fragment = SkusListFragment()
            fragment.arguments = Bundle().apply {
                putString(PRODUCT_ID, productId)
            }
            return fragment
        }
    }

    private var _binding: SkulistFragmentLayoutBinding? = null
    private lateinit var optionsAdapter: ProductOptionsAdapter
    /**
     * Limits the automatic single-SKU add to once per fragment instance, because handleSkus runs
     * again on every later state that gets past the early returns.
     */
    private var singleSkuAdded = false
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val productId: String get() = arguments?.getString(PRODUCT_ID) ?: ""
    /**
     * Needs optionsAdapter to be initialised by showOptionsList first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private val selectedSku: Sku get() = optionsAdapter.getSelectedSku()

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily on first use, which comes in onViewCreated, after onAttach has injected
     * viewModelFactory.
     */
    private val skuListVM: SkuListVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(SkuListVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SkulistFragmentLayoutBinding.inflate(inflater, container, false)
        val view: View = binding.root
        // Clears the dialog window background so only the inflated layout draws.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
    }

    override fun onAttach(context: Context) {
        // Casts the application to ComponentCreator and the created component to SkusComponent to
        // inject viewModelFactory; either cast throws ClassCastException if the type does not
        // match.
        super.onAttach(context)
        ((requireActivity().application as ComponentCreator).createComponent() as SkusComponent).inject(this)
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    /**
     * Observers are registered before loadSkus asks for the details, and the click listeners are
     * wired last.
     */
    private fun setupScreen() {
        hideAddLoading()
        setObservers()
        loadSkus()
        setAddToCartAction()
        setPlusMinusAction()
    }

    private fun loadSkus() {
        skuListVM.getDetails(productId)
    }

    private fun setObservers() {

        lifecycleScope.launchWhenStarted {

            // Collection is cancelled when the lifecycle drops below STARTED and restarts when it
            // returns; collectLatest cancels handling of a state once a newer one arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {

                    skuListVM.viewState.collectLatest {


                        // The early returns give each flag priority over everything after it. A
                        // state with introLoading true never reaches the message, success or SKU
                        // handling.
                        if (it.introLoading) {
                            showIntroLoading()
                            return@collectLatest
                        } else {
                            hideIntroLoading()
                        }

                        if (it.addingItemLoading) {
                            showAddLoading()
                            return@collectLatest
                        } else {
                            hideAddLoading()
                        }

                        // A non-blank message shows the error banner, is marked read and closes
                        // the sheet; the SKUs in that state are not rendered.
                        if (it.message.isNotBlank()) {
                            showErrorMessage(it.message)
                            skuListVM.markMessageAsRead()
                            dismissAllowingStateLoss()
                            return@collectLatest
                        }

                        // showAddToCartSuccess already dismisses the sheet, but handleSkus below
                        // still runs for this state.
                        if (it.addedItemSuccessfully) {
                            showAddToCartSuccess()
                            skuListVM.markSuccessAsShown()
                        }

                        handleSkus(it.skus)

                        it.product?.let { product ->
                            showProductDetails(product) }




                    }

                }

            }

        }

    }


    private fun showProductDetails(product: ProductDetailsModel) {
        binding.imgProduct.showImage(product.primaryAsset?.url)
        binding.tvProductTitle.setOrHide(product.name)
        binding.tvProductDesc.setOrHide(product.description)
    }

    /**
     * A product with exactly one SKU, in stock, skips the picker: it goes straight to the cart with
     * quantity 1, once for this sheet. The options adapter is set first, because an out-of-stock SKU reads
     * the selected SKU through it.
     */
    private fun handleSkus(skus: List<Sku>) {
        showOptionsList(skus)
        checkEmptySku(skus)
        // Any stockQuantity other than 0 counts as in stock. For example, [A with stock 5] adds A
        // with quantity 1 on the first pass only, while [A with stock 0] only reveals the content,
        // showing the wish button.
        if (skus.size == 1 && skus[0].stockQuantity != 0) {
            if (!singleSkuAdded) {
                singleSkuAdded = true
                skuListVM.addItemToCart(skus[0], 1)
            }
        } else {
            hideIntroLoading()
        }
    }

    /**
     * Selects the first SKU and runs clickSku so the price and stock views match it. With exactly
     * one SKU the picker is hidden; an empty list selects nothing.
     */
    private fun checkEmptySku(skus: List<Sku>) {
        if (skus.isNotEmpty()) {
            skus[0].selected = true
            clickSku(skus[0])
        }

        if (skus.size == 1) {
            binding.optionsLabel.gone()
            binding.optionsRecycler.gone()
        }
    }

    /**
     * Builds a new horizontal adapter on every call, replacing the previous adapter and its
     * selection.
     */
    private fun showOptionsList(skuList: List<Sku>) {

        binding.optionsRecycler.layoutManager = LinearLayoutManager(activity).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        optionsAdapter = ProductOptionsAdapter(skuList, this)
        binding.optionsRecycler.adapter = optionsAdapter

    }

    override fun clickSku(sku: Sku) {
        // An out-of-stock SKU makes the add-to-cart area invisible (it keeps its space), shows the
        // wish button labelled from sku.wish, and resets price and count. The clicked SKU's price
        // is then drawn over that.
        if (sku.stockQuantity != 0) showInStock() else {
            showOutOfStock()
            checkNotified(sku)
        }
        showSelectedPriceForSelectedSku(sku)
    }

    private fun resetPrice() {
        // The count goes back to "1", and the price is read from the adapter's selected SKU rather
        // than a passed SKU; a null salePrice becomes 0.0.
        binding.tvCount.text = "1"
        binding.price.showPrice(
            actualPrice = selectedSku.price,
            salePrice = selectedSku.salePrice?:0.0,
            skuListVM.viewState.value.currency)
        binding.price.enLargeFonts()
    }

    private fun showOutOfStock() {
        binding.addToCartLayout.invisble()
        binding.btnWish.visible()
        resetPrice()
    }

    private fun showInStock() {
        binding.addToCartLayout.visible()
        binding.btnWish.gone()
    }

    private fun checkNotified(sku: Sku) {

        if (sku.wish) binding.btnWish.text = requireActivity().getString(R.string.remove_from_wish_list)
        else binding.btnWish.text = requireActivity().getString(R.string.add_to_wish_list)

    }

    private fun setAddToCartAction() {
        binding.btnAddToCart.setOnClickListener {
            // The quantity is parsed from the count text, which only ever holds "1" or values
            // written by the plus and minus buttons.
            skuListVM.addItemToCart(selectedSku, binding.tvCount.text.toString().trim().toInt())
        }

        binding.btnWish.setOnClickListener {
            // Finds the one DBComponent among the registered components; single() throws if there
            // is none or more than one.
            val isLoggedIn = ComponentHolder.components
                .filterIsInstance<DBComponent>()
                .single()
                .userDataStorage()
                .isLoggedIn()

            // The wish toggle proceeds only when checkShowWelcomeScreen returns true for the
            // current login state.
            if (requireActivity().checkShowWelcomeScreen(isLoggedIn, binding.root.context)) {
                wishClicked()
            }
        }

        binding.btnBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Calls the view model, flips the wish flag on the selected Sku object itself so later taps
     * and checkNotified see the new state, then sets the label to the opposite action.
     */
    private fun wishClicked() {
        if (selectedSku.wish) {
            skuListVM.unWishProduct(selectedSku.id)
            selectedSku.wish = false
            showNotify()
        } else {
            skuListVM.wishProduct(selectedSku.id)
            selectedSku.wish = true
            showRemoveNotify()
        }
    }

    private fun showNotify() {
        binding.btnWish.text = requireActivity().getString(R.string.add_to_wish_list)
    }

    private fun showRemoveNotify() {
        binding.btnWish.text = requireActivity().getString(R.string.remove_from_wish_list)
    }

    private fun showSelectedPriceForSelectedSku(sku: Sku) {
        binding.price.showPrice(
            actualPrice = sku.price,
            salePrice = sku.salePrice?:0.0,
            skuListVM.viewState.value.currency)
        binding.price.enLargeFonts()
    }

    /**
     * Identical to showIntroLoading. hideAddLoading only hides the spinner, so the content stays
     * hidden until hideIntroLoading runs.
     */
    private fun showAddLoading() {
        binding.loading.visible()
        binding.skusParentLayout.gone()
        binding.btnBack.gone()
    }

    private fun hideAddLoading() {
        binding.loading.gone()
    }

    private fun showIntroLoading() {
        binding.loading.visible()
        binding.skusParentLayout.gone()
        binding.btnBack.gone()
    }

    private fun hideIntroLoading() {
        binding.loading.gone()
        binding.skusParentLayout.visible()
        binding.btnBack.visible()
    }

    private fun setPlusMinusAction() {

        // The plus button has no upper limit, while the minus button stops at 1, so the count
        // never goes below 1.
        binding.btnPlus.setOnClickListener {
            val count = binding.tvCount.text.toString().toInt() + 1
            binding.tvCount.text = "$count"
        }

        binding.btnMinus.setOnClickListener {
            var count = binding.tvCount.text.toString().toInt()
            if (count > 1) {
                binding.tvCount.text = "${count - 1}"
            }
        }

    }

    private fun showErrorMessage(errorMessage: String) {
        Alerter.create(requireActivity()).showError(errorMessage.ifEmpty { getString(R.string.maximum_limit_reached) })
    }

    /**
     * Shows the added-to-cart banner over the activity and closes the sheet.
     */
    private fun showAddToCartSuccess() {
        Alerter.create(requireActivity()).showItemAdded(requireActivity())
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding along with the view; later binding access throws until onCreateView
        // runs again.
        _binding = null
    }

}
