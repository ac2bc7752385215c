/*
 * Pairs a list of sellers with three OrderType lists: company types, order options and districts.
 * Accessors store and return list references unchanged, and each list is null until set. Unlike
 * Seller, the class is not Serializable.
 */
package com.velmevan.todo.bean;

import java.util.List;

public class SellerList {
    private List<Seller> json_list;
    private List<OrderType> company_type_list;
    private List<OrderType> order_list;
    private List<OrderType> district_list;

    public List<OrderType> getCompany_type_list() {
        return company_type_list;
    }

    public List<OrderType> getDistrict_list() {
        return district_list;
    }

    public List<Seller> getJson_list() {
        return json_list;
    }

    public List<OrderType> getOrder_list() {
        return order_list;
    }

    public void setCompany_type_list(List<OrderType> company_type_list) {
        this.company_type_list = company_type_list;
    }

    public void setDistrict_list(List<OrderType> district_list) {
        this.district_list = district_list;
    }

    /**
     * Replaces the seller list without touching the three OrderType lists, so they are not
     * filtered to match it.
     */
    public void setJson_list(List<Seller> json_list) {
        this.json_list = json_list;
    }

    public void setOrder_list(List<OrderType> order_list) {
        this.order_list = order_list;
    }
}
