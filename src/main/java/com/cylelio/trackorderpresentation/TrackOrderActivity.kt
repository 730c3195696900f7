/*
 * Shows the tracking screen for one order, identified by the "reference_id" intent extra. onCreate
 * injects dependencies, inflates the binding and wires the toolbar, item list, state observer and
 * buttons before asking TrackOrderVM to load the order. While the activity is started it collects
 * the VM's screen state. Each non-loading state fills the order details, delivery address, status
 * steps, item list and price summary from whichever parts are non-null. Status codes from
 * StatusFormatter decide whether the step list or a single delivered or canceled line is shown.
 */
package com.cylelio.trackorderpresentation

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tapadoo.alerter.Alerter
import com.cylelio.actions.NavigationActions
import com.cylelio.addressesappservices.formatAddress
import com.cylelio.addressesappservices.formatDeliveryInstruction
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.baseactivitypresentation.changeStatusBarColor
import com.cylelio.baseactivitypresentation.changeStatusBarIconsColor
import com.cylelio.common.ViewModelFactory
import com.cylelio.cui.R
import com.cylelio.cui.utils.dateToReadable
import com.cylelio.cui.utils.fadeIn
import com.cylelio.cui.utils.formatDateToDayMonthYear
import com.cylelio.cui.utils.formatPrice
import com.cylelio.cui.utils.gone
import com.cylelio.cui.utils.toAmPm
import com.cylelio.cui.utils.visible
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.cart.CouponDiscount
import com.cylelio.models.orders.CartTotalInfo
import com.cylelio.models.orders.OrderDetailsModel
import com.cylelio.scopes.ComponentCreator
import com.cylelio.trackorderpresentation.adapters.OrderUpdateAdapter
import com.cylelio.trackorderpresentation.adapters.TrackOrderItemsAdapter
import com.cylelio.trackorderpresentation.databinding.ActivityTrackOrderBinding
import com.cylelio.trackorderpresentation.di.TrackOrderPresentationComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TrackOrderActivity : LocaleAwareActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy, so the VM is only created on first access, which must come after inject() in onCreate
     * has set viewModelFactory; initRecycler is the first caller, through trackOrderVM.currency.
     */
    internal val trackOrderVM: TrackOrderVM by lazy {
        ViewModelProvider(this, viewModelFactory)[TrackOrderVM::class.java]
    }

    @Inject
    lateinit var liveChatManager: LiveChatManager
    private lateinit var binding: ActivityTrackOrderBinding
    private lateinit var cartAdapter: TrackOrderItemsAdapter

    /**
     * A missing extra becomes an empty string, and that empty id is still passed to
     * loadOrderDetails.
     */
    private val referenceId: String
        get() {
            return intent.getStringExtra("reference_id").orEmpty()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<TrackOrderPresentationComponent>().inject(this)
        binding = ActivityTrackOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupScreen()
    }

    /**
     * Preparing this UI elements with the screen
     */
    private fun setupScreen() {
        setupToolbar()
        // initRecycler has to come before setObservers, because collected states call showItems,
        // which uses the lateinit cartAdapter. The load request goes last so every wired view
        // exists before any data arrives.
        initRecycler()
        setObservers()
        setButtonActions()
        setChatAction()
        loadOrderDetails(referenceId)
    }

    /**
     * Change status bar colors and set the screen title
     */
    private fun setupToolbar() {
        changeStatusBarIconsColor(this, binding.root)
        changeStatusBarColor(this)
        binding.screenTitle.text = getString(R.string.tracking)
    }

    /**
     * Set listeners for every state changing
     */
    private fun setObservers() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns to that state, so the latest state is rendered again after the screen
            // comes back.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels unfinished handling of an older state as soon as a newer
                // one arrives.
                trackOrderVM.screenState.collectLatest { state ->
                    if (state.loading) {
                        showLoading()
                        // A loading state renders nothing else; the other fields are only applied
                        // once loading is false.
                        return@collectLatest
                    }
                    hideLoading()
                    if (state.message.isNotBlank()) {
                        showErrorMessage(state.message)
                        // Called right after the alert. If the message stayed non-blank, every
                        // later emission or restart of collection would raise the same alert
                        // again.
                        trackOrderVM.markMessageAsRead()
                    }
                    state.orderDetails?.let {
                        showPurchaseOrderData(it)
                        showShippingAddress(it.purchaseOrder.shipment.deliveryAddress)
                        // A null status value becomes "", and this runs after
                        // showPurchaseOrderData, so a canceled status overwrites the delivered
                        // text set there.
                        showOrderUpdates(it.status.value.orEmpty())
                    }
                    state.orderItems?.let {
                        showItems(it)
                    }
                    state.orderTotal?.let {
                        checkCanceledItemsPrice(it.canceledItemPrice)
                        // orderDetails may still be null here if the totals arrive before the
                        // details; showCartInfo handles that case.
                        showCartInfo(it,state.orderDetails)
                    }
                }
            }
        }
    }

    /**
     * Request order details for given parameters
     */
    private fun loadOrderDetails(referenceId: String) {
        trackOrderVM.loadOrderDetails(referenceId)
    }


    /**
     * Populating data in different list based on order status
     */
    internal fun showOrderUpdates(status: String) {
        //Check canceled status
        checkCanceled(status)
        //Check delivered status
        checkDeliveredStatus(status)
        //Prepare list data from given status
        prepareStatusList(status)
    }

    private fun setDeliveredText(orderDetailsModel: OrderDetailsModel) {
        // For example, a status that maps to 4 uses R.string.delivered with estimatedDeliveryDate.
        // Any other code uses the delivery-info date and time range, or only the estimated date
        // when deliveryinfo is null.
        val changeStatusAsInt = StatusFormatter.changeStatusAsInt(orderDetailsModel.status.value.orEmpty())
        // 4 is the delivered status
        if (changeStatusAsInt == 4) {
           binding.orderStepsLayout.tvOrderStatusDelivered.text =  getString(
               R.string.delivered,
               orderDetailsModel.estimatedDeliveryDate
           )
        } else {
            orderDetailsModel.deliveryinfo?.let {
                binding.orderStepsLayout.tvOrderStatusDelivered.text = getString(
                    R.string.est_delivery,
                    it.date.dateToReadable(),
                    it.fromTime.toAmPm(this),
                    it.toTime.toAmPm(this)
                )
            } ?: kotlin.run {
                binding.orderStepsLayout.tvOrderStatusDelivered.text = getString(R.string.est_delivery_without_time, orderDetailsModel.estimatedDeliveryDate)
            }

        }
    }


    /**
     * Create a list of updates based on order status
     */
    private fun prepareStatusList(status: String) {
        val context = this
        // A new layout manager and adapter are built on every call, so each state carrying
        // orderDetails rebuilds the step list from the status. They are built even when the checks
        // above have hidden the list.
        val manager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
        binding.orderStepsLayout.orderUpdatesRecycler.layoutManager = manager
        val orderUpdatesAdapter = OrderUpdateAdapter(StatusFormatter.getOrderStatus(status, context));
        binding.orderStepsLayout.orderUpdatesRecycler.adapter = orderUpdatesAdapter
    }

    /**
     * Setup screen actions for back button
     */
    private fun setButtonActions() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun showMainLayoutWithAnimation() {
        binding.contentLayout.fadeIn()
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }

        // The first callback receives a store id and the second a product id and sku id. The
        // currency is read once here and reused for every item.
        cartAdapter = TrackOrderItemsAdapter({
            startActivity(NavigationActions.getStartIntentForStoreDetails(this, it))
        }, { productId, skuId ->
            startActivity(
                NavigationActions.getStartIntentForProductDetails(
                    this,
                    productId,
                    skuId
                )
            )
        }, trackOrderVM.currency)

        binding.orderItemsLayout.cartConfirmationProductsRecycler.layoutManager = manager
        binding.orderItemsLayout.cartConfirmationProductsRecycler.adapter = cartAdapter
    }

    internal fun showPurchaseOrderData(orderDetailsModel: OrderDetailsModel) {
        binding.orderDetailsLayout.tvOrderDateValue.text =
            orderDetailsModel.purchaseOrder.submitDate.formatDateToDayMonthYear()
        binding.orderDetailsLayout.tvOrderIdValue.text = orderDetailsModel.referenceNumber
        binding.orderDetailsLayout.tvPaymentMethodValue.text =
            orderDetailsModel.purchaseOrder.paymentMethodsLocalizedLabel
        binding.orderDetailsLayout.tvStoreName.text = orderDetailsModel.store.name
        // The listener captures this model and is replaced on each emission, so a click always
        // opens the store from the latest details.
        storeNameClickAction(orderDetailsModel)
        setDeliveredText(orderDetailsModel)
        setRefundLabel(orderDetailsModel)
        // The coupon row is only made visible here; nothing in this screen hides it again.
        orderDetailsModel.discount?.let {
            showCoupon(it)
        }
    }

    private fun showCoupon(discount: CouponDiscount) {
        with(binding.orderSummaryLayout) {
            tvCoupon.visible()
            tvCoupon.text = getString(R.string.coupon_use_label, discount.code)
            // The discount is shown as a negative amount, for example "- " followed by the
            // formatted 5.0.
            tvCouponValue.text = "- ${formatPrice(discount.value, this@TrackOrderActivity, trackOrderVM.currency)}"
        }
    }


    /**
     * Redirect to store details screen
     */
    private fun storeNameClickAction(orderDetailsModel: OrderDetailsModel) {
        binding.orderDetailsLayout.tvStoreName.setOnClickListener{
            startActivity(
                NavigationActions.getStartIntentForStoreDetails(
                    this,
                    orderDetailsModel.store.id
                )
            )
        }
    }

    /**
     * Set total info based on current order and currency
     */
    internal fun showCartInfo(cartTotalInfo: CartTotalInfo, orderDetails: OrderDetailsModel?) {
        // totalPrice is cartTotalInfo.total whether orderDetails is null or not, and whether
        // delivery is free or not.
        val totalPrice = orderDetails?.let {
            if (orderDetails.freeDelivery) {
                cartTotalInfo.total
            } else {
                cartTotalInfo.total
            }
        } ?: kotlin.run {
            cartTotalInfo.total
        }

        // The order total label combines the formatted total with the item quantity, for example
        // total 120.0 and qty 3.
        binding.orderDetailsLayout.tvOrderTotalValue.text = this.getString(
            R.string.order_items_count,
            formatPrice(totalPrice, applicationContext, trackOrderVM.currency),
            cartTotalInfo.qty.toString()
        )
        binding.orderSummaryLayout.tvSubtotalValue.text =
            formatPrice(cartTotalInfo.subtotal, applicationContext, trackOrderVM.currency)
        val shippingFee =
            formatPrice(cartTotalInfo.shippingFee, applicationContext, trackOrderVM.currency)
        binding.orderSummaryLayout.tvShippingValue.apply {
            // With free delivery the fee is still shown but struck through. The flag is OR-ed into
            // the existing paint flags so the other flags are kept.
            if (orderDetails != null && orderDetails.freeDelivery) {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = shippingFee
            } else {
                text = shippingFee
            }
        }
        binding.orderSummaryLayout.tvTotalValue.text =
            formatPrice(totalPrice, applicationContext, trackOrderVM.currency)
        // The amount is always written here; whether the refund label itself shows is decided
        // separately by checkCanceledItemsPrice.
        binding.orderSummaryLayout.tvRefundValue.text = getString(
            R.string.refund_label,
            formatPrice(cartTotalInfo.canceledItemPrice, applicationContext, trackOrderVM.currency)
        )

    }

    /**
     * Show deduction label based on payment method value
     */
    private fun setRefundLabel(orderDetailsModel: OrderDetailsModel) {
        // Cash-on-delivery orders label the canceled amount as a deduction, and all other payment
        // methods label it as a refund.
        if (orderDetailsModel.purchaseOrder.effectivePayment.isCOD) {
            binding.orderSummaryLayout.tvRefund.text = getString(R.string.deduction_amount)
        } else {
            binding.orderSummaryLayout.tvRefund.text = getString(R.string.refund)
        }
    }

    /**
     * Make refund label visible to user if their are any canceled items and show this in summary view
     */
    internal fun checkCanceledItemsPrice(canceledItem: Double) {
        // Only strictly positive amounts show the label: 12.5 makes it visible, while 0.0 or a
        // negative value hides it.
        if (canceledItem > 0.0) {
            binding.orderSummaryLayout.tvRefund.visible()
        } else {
            binding.orderSummaryLayout.tvRefund.gone()
        }
    }


    internal fun showShippingAddress(addressModel: AddressModel) {
        binding.orderDeliveryAddressLayout.tvAddressName.text = addressModel.addressName
        binding.orderDeliveryAddressLayout.tvAddressDetails.text =
            addressModel.formatAddress(this)
        binding.orderDeliveryAddressLayout.tvInstructions.text =
            addressModel.formatDeliveryInstruction(applicationContext)
        // A null mobile leaves the phone field with null text.
        binding.orderDeliveryAddressLayout.tvPhoneNumber.text = addressModel.mobile?.mobileNo
    }

    internal fun showItems(cartInfo: List<Any>) {
        // The list mixes element types (List<Any>); TrackOrderItemsAdapter decides how each
        // element is shown.
        cartAdapter.submitList(cartInfo)

    }

    private fun checkDeliveredStatus(currentStatus: String) {
        // 4 is the delivered status
        if (StatusFormatter.changeStatusAsInt(currentStatus) == 4) {
            // For a delivered order, this line replaces the step list and its separator. This
            // branch never makes them visible again.
            binding.orderStepsLayout.tvOrderStatusDelivered.visibility = View.VISIBLE
            binding.orderStepsLayout.orderUpdatesRecycler.visibility = View.GONE
            binding.orderStepsLayout.orderUpdatesSep.visibility = View.GONE
        }
    }

    private fun checkCanceled(currentStatus: String) {
        // -1 is the canceled status
        if (StatusFormatter.changeStatusAsInt(currentStatus) == -1) {
            binding.orderStepsLayout.tvOrderStatusDelivered.visibility = View.VISIBLE
            // Overrides the text set by setDeliveredText and switches its colour to the cancel
            // colour.
            binding.orderStepsLayout.tvOrderStatusDelivered.text =
                getString(R.string.status_canceled)
            binding.orderStepsLayout.tvOrderStatusDelivered.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.cancelBack
                )
            )
            binding.orderStepsLayout.orderUpdatesRecycler.visibility = View.GONE
            binding.orderStepsLayout.orderUpdatesSep.visibility = View.GONE
        }
    }

    private fun setChatAction() {
        binding.btnChat.setOnClickListener {
            // The activity is passed as the context in which the chat is opened.
            liveChatManager.chat(this)
        }
    }

    /**
     * Show loading
     */
    internal fun showLoading() {
        binding.loading.show()
    }

    /**
     * Hide loading view on state changing
     */
    internal fun hideLoading() {
        // Runs on every non-loading state, so the content fades in again each time a new state is
        // rendered.
        showMainLayoutWithAnimation()
        binding.loading.hide()
    }

    /**
     * Show error message on UI
     */
    internal fun showErrorMessage(message: String) {

        // The alert stays for 3000 ms unless the user swipes it away first.
        Alerter.create(this)
            .setText(message)
            .setBackgroundColorRes(R.color.colorAddToCart)
            .enableSwipeToDismiss()
            .setDuration(3000)
            .show()

    }
}
