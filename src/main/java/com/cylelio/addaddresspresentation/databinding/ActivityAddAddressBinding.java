/*
 * Wraps an inflated add-address layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Both inflate overloads inflate the layout resource and pass the
 * root to bind. bind finds each required child by id and wraps the two included sub-layouts in
 * their own binding classes. It then builds one instance through the private constructor. If any
 * lookup fails, bind stops at the first missing view and throws a NullPointerException naming that
 * id, so every returned instance has all fields set.
 */
package com.cylelio.addaddresspresentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.cylelio.addaddresspresentation.R;
import com.cylelio.cui.databinding.CountriesCodeLayoutBinding;
import com.cylelio.cui.databinding.NormalToolBarBinding;

/**
 * Holds view references only and no other state; since every field is final, the set of views is
 * fixed for the life of the instance.
 */
public final class ActivityAddAddressBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; it is reached through getRoot rather than
   * exposed as a public field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout apartmentLayout;

  @NonNull
  public final TextInputLayout areaLayout;

  @NonNull
  public final TextInputLayout blockLayout;

  @NonNull
  public final CheckBox btnDefault;

  @NonNull
  public final Button btnEditMap;

  @NonNull
  public final MaterialButton btnSaveAddress;

  /**
   * Holds the binding of an included layout, not a view: bind finds the include as a plain View
   * and passes it to CountriesCodeLayoutBinding.bind, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final CountriesCodeLayoutBinding countriesCode;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editApart;

  @NonNull
  public final EditText editBlock;

  @NonNull
  public final EditText editHouse;

  @NonNull
  public final EditText editJada;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editRecipient;

  @NonNull
  public final EditText editSpecial;

  @NonNull
  public final EditText editStreet;

  @NonNull
  public final TextInputLayout houseLayout;

  @NonNull
  public final TextInputLayout jadaLayout;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout recipientLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout specialLayout;

  @NonNull
  public final TextInputLayout streetLayout;

  /**
   * Like countriesCode, this is a nested binding, built by NormalToolBarBinding.bind from the view
   * with id toolbar_header.
   */
  @NonNull
  public final NormalToolBarBinding toolbarHeader;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final EditText tvArea;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found; the constructor just stores them.
   */
  private ActivityAddAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout addressLayout, @NonNull TextInputLayout apartmentLayout,
      @NonNull TextInputLayout areaLayout, @NonNull TextInputLayout blockLayout,
      @NonNull CheckBox btnDefault, @NonNull Button btnEditMap,
      @NonNull MaterialButton btnSaveAddress, @NonNull CountriesCodeLayoutBinding countriesCode,
      @NonNull EditText editAddress, @NonNull EditText editApart, @NonNull EditText editBlock,
      @NonNull EditText editHouse, @NonNull EditText editJada, @NonNull EditText editPhone,
      @NonNull EditText editRecipient, @NonNull EditText editSpecial, @NonNull EditText editStreet,
      @NonNull TextInputLayout houseLayout, @NonNull TextInputLayout jadaLayout,
      @NonNull FrameLayout mapLayout, @NonNull TextInputLayout phoneLayout,
      @NonNull TextInputLayout recipientLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextInputLayout specialLayout, @NonNull TextInputLayout streetLayout,
      @NonNull NormalToolBarBinding toolbarHeader, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull EditText tvArea) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.apartmentLayout = apartmentLayout;
    this.areaLayout = areaLayout;
    this.blockLayout = blockLayout;
    this.btnDefault = btnDefault;
    this.btnEditMap = btnEditMap;
    this.btnSaveAddress = btnSaveAddress;
    this.countriesCode = countriesCode;
    this.editAddress = editAddress;
    this.editApart = editApart;
    this.editBlock = editBlock;
    this.editHouse = editHouse;
    this.editJada = editJada;
    this.editPhone = editPhone;
    this.editRecipient = editRecipient;
    this.editSpecial = editSpecial;
    this.editStreet = editStreet;
    this.houseLayout = houseLayout;
    this.jadaLayout = jadaLayout;
    this.mapLayout = mapLayout;
    this.phoneLayout = phoneLayout;
    this.recipientLayout = recipientLayout;
    this.scrollView = scrollView;
    this.specialLayout = specialLayout;
    this.streetLayout = streetLayout;
    this.toolbarHeader = toolbarHeader;
    this.toolbarLayout = toolbarLayout;
    this.tvArea = tvArea;
  }

  /**
   * Satisfies ViewBinding with the narrower CoordinatorLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. With false,
    // LayoutInflater returns the inflated root itself rather than the parent, and that root is the
    // view bind must search. The parent is still passed so the root gets layout params that suit
    // it.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    // Attaching is done by hand to honour attachToParent, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown only after the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's root: lookups search beneath it, and on success it is cast to
   * CoordinatorLayout, so a root of another type throws ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The labeled block acts as a jump target. A failed lookup breaks out to the error path below,
    // and the success path returns from inside the block, so the code after it runs only when a
    // view is missing.
    missingId: {
      id = R.id.addressLayout;
      // Lookups run in a fixed order and stop at the first null, so only the first missing id is
      // reported; if both edit_phone and tv_area were absent, the message would name edit_phone
      // and tv_area would never be looked up.
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.apartment_layout;
      TextInputLayout apartmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (apartmentLayout == null) {
        break missingId;
      }

      id = R.id.area_layout;
      TextInputLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.blockLayout;
      TextInputLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.btnDefault;
      CheckBox btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.btn_edit_map;
      Button btnEditMap = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMap == null) {
        break missingId;
      }

      id = R.id.btn_save_address;
      MaterialButton btnSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAddress == null) {
        break missingId;
      }

      id = R.id.countries_code;
      // Typed as a plain View because only its presence is checked here; the nested binding on the
      // next line handles its contents.
      View countriesCode = ViewBindings.findChildViewById(rootView, id);
      if (countriesCode == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so its work is already done
      // even if a later view is missing and this method throws.
      CountriesCodeLayoutBinding binding_countriesCode = CountriesCodeLayoutBinding.bind(countriesCode);

      id = R.id.edit_address;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_apart;
      EditText editApart = ViewBindings.findChildViewById(rootView, id);
      if (editApart == null) {
        break missingId;
      }

      id = R.id.edit_block;
      EditText editBlock = ViewBindings.findChildViewById(rootView, id);
      if (editBlock == null) {
        break missingId;
      }

      id = R.id.edit_house;
      EditText editHouse = ViewBindings.findChildViewById(rootView, id);
      if (editHouse == null) {
        break missingId;
      }

      id = R.id.edit_jada;
      EditText editJada = ViewBindings.findChildViewById(rootView, id);
      if (editJada == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_recipient;
      EditText editRecipient = ViewBindings.findChildViewById(rootView, id);
      if (editRecipient == null) {
        break missingId;
      }

      id = R.id.edit_special;
      EditText editSpecial = ViewBindings.findChildViewById(rootView, id);
      if (editSpecial == null) {
        break missingId;
      }

      id = R.id.edit_street;
      EditText editStreet = ViewBindings.findChildViewById(rootView, id);
      if (editStreet == null) {
        break missingId;
      }

      id = R.id.house_layout;
      TextInputLayout houseLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseLayout == null) {
        break missingId;
      }

      id = R.id.jada_layout;
      TextInputLayout jadaLayout = ViewBindings.findChildViewById(rootView, id);
      if (jadaLayout == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.recipient_layout;
      TextInputLayout recipientLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.special_layout;
      TextInputLayout specialLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialLayout == null) {
        break missingId;
      }

      id = R.id.street_layout;
      TextInputLayout streetLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_header;
      View toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }
      NormalToolBarBinding binding_toolbarHeader = NormalToolBarBinding.bind(toolbarHeader);

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_area;
      EditText tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. Argument order must match the constructor's
      // parameters, because many neighbouring parameters share a type and a swap would still
      // compile.
      return new ActivityAddAddressBinding((CoordinatorLayout) rootView, addressLayout,
          apartmentLayout, areaLayout, blockLayout, btnDefault, btnEditMap, btnSaveAddress,
          binding_countriesCode, editAddress, editApart, editBlock, editHouse, editJada, editPhone,
          editRecipient, editSpecial, editStreet, houseLayout, jadaLayout, mapLayout, phoneLayout,
          recipientLayout, scrollView, specialLayout, streetLayout, binding_toolbarHeader,
          toolbarLayout, tvArea);
    }
    // id still holds the value assigned just before the failed lookup, so the name resolved here
    // is the missing view's; getResourceName returns it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required view, because no
    // partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
