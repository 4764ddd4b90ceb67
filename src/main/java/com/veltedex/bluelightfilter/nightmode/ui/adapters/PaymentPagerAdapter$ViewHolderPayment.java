/*
 * A RecyclerView view holder whose only constructor is protected and takes no arguments.
 */
package com.veltedex.bluelightfilter.nightmode.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class PaymentPagerAdapter$ViewHolderPayment extends RecyclerView.ViewHolder {
  protected PaymentPagerAdapter$ViewHolderPayment() {
    super(null);
  }
}
