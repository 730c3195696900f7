package com.cylelio.trackorderpresentation;

public final class R {
    private R() {
    }

    public static final class id {
        public static int btn_back = 2131361967;
        public static int btn_chat = 2131361968;
        public static int carIcon = 2131362002;
        public static int cartConfirmationProductsRecycler = 2131362020;
        public static int contentLayout = 2131362070;
        public static int deliveryCarIcon = 2131362111;
        public static int hideReceiptCheck = 2131362259;
        public static int imageFavCard = 2131362285;
        public static int imgProductImage = 2131362294;
        public static int itemCanceled = 2131362337;
        public static int loading = 2131362367;
        public static int orderDetailsIcon = 2131362495;
        public static int orderDetailsLayout = 2131362496;
        public static int orderDetailsSep = 2131362497;
        public static int orderItemsIcon = 2131362498;
        public static int orderItemsLayout = 2131362499;
        public static int orderItemsSep = 2131362500;
        public static int orderStatusLayout = 2131362501;
        public static int orderSummaryIcon = 2131362502;
        public static int orderSummaryLayout = 2131362503;
        public static int orderSummarySep = 2131362504;
        public static int orderUpdatesIcon = 2131362505;
        public static int orderUpdatesRecycler = 2131362506;
        public static int orderUpdatesSep = 2131362507;
        public static int order_delivery_address_layout = 2131362508;
        public static int order_details_layout = 2131362509;
        public static int order_items_layout = 2131362510;
        public static int order_steps_layout = 2131362511;
        public static int order_summary_layout = 2131362512;
        public static int parentLayout = 2131362522;
        public static int priceView = 2131362576;
        public static int screen_title = 2131362624;
        public static int sep2 = 2131362650;
        public static int shippingAddress = 2131362655;
        public static int shippingLayout = 2131362656;
        public static int soldBy = 2131362676;
        public static int soldByLayout = 2131362677;
        public static int statusCount = 2131362706;
        public static int statusLine = 2131362708;
        public static int storeDeliveryFee = 2131362714;
        public static int storeName = 2131362715;
        public static int store_delivery_fee = 2131362716;
        public static int toolbar = 2131362775;
        public static int toolbar_layout = 2131362778;
        public static int trackingLayout = 2131362784;
        public static int tvAddressDetails = 2131362797;
        public static int tvAddressName = 2131362798;
        public static int tvCoupon = 2131362803;
        public static int tvCouponValue = 2131362805;
        public static int tvDeliveryDate = 2131362807;
        public static int tvDeliveryPrice = 2131362808;
        public static int tvInstructions = 2131362813;
        public static int tvItemCanceled = 2131362814;
        public static int tvItemName = 2131362815;
        public static int tvItemOptionName = 2131362816;
        public static int tvOrderDate = 2131362822;
        public static int tvOrderDateValue = 2131362823;
        public static int tvOrderDetails = 2131362824;
        public static int tvOrderId = 2131362825;
        public static int tvOrderIdValue = 2131362826;
        public static int tvOrderItemsLabel = 2131362827;
        public static int tvOrderStatusDelivered = 2131362828;
        public static int tvOrderSummaryOrderValue = 2131362829;
        public static int tvOrderTotal = 2131362830;
        public static int tvOrderTotalValue = 2131362831;
        public static int tvOrderUpdates = 2131362832;
        public static int tvPay = 2131362833;
        public static int tvPayValue = 2131362834;
        public static int tvPaymentMethod = 2131362835;
        public static int tvPaymentMethodValue = 2131362836;
        public static int tvPhoneNumber = 2131362837;
        public static int tvRefund = 2131362839;
        public static int tvRefundValue = 2131362840;
        public static int tvShipping = 2131362843;
        public static int tvShippingValue = 2131362844;
        public static int tvSmallQTY = 2131362845;
        public static int tvStatusTitle = 2131362846;
        public static int tvStoreLabel = 2131362847;
        public static int tvStoreName = 2131362848;
        public static int tvSubtotal = 2131362850;
        public static int tvSubtotalValue = 2131362851;
        public static int tvTotal = 2131362856;
        public static int tvTotalValue = 2131362857;
        public static int tvUpdateDesc = 2131362858;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_track_order = 2131558448;
        public static int order_items_layout = 2131558640;
        public static int order_update_item_layout = 2131558641;
        public static int sold_by_store_track_order_item_layout = 2131558659;
        public static int store_delivery_fee_layout = 2131558661;
        public static int track_order_delivery_address_layout = 2131558669;
        public static int track_order_item_layout = 2131558670;
        public static int track_order_steps_layout = 2131558671;
        public static int track_order_summary = 2131558672;
        public static int tracking_order_details = 2131558673;

        private layout() {
        }
    }
}
