/*
 * ShopApi response handler that produces a SellerSchedule for getSellerSchedule, built with the
 * caller's key.
 */
package com.velmevan.todo.net;

import com.velmevan.todo.bean.SellerSchedule;

class SellerScheduleCallback extends ResponseHandler<SellerSchedule> {
  final ShopApi api;

  SellerScheduleCallback(ShopApi api, String key) {
    super(key);
    this.api = api;
  }

}
