/*
 * Holds one seller company record as a serializable set of strings and lists. It covers identity
 * and parent id, contact details, an address split into parts plus a combined address,
 * coordinates, prices, appointment times, and lists of free services, attachments, sale items,
 * employees and comments. Each getter returns its field and each setter replaces it, with no
 * checks, parsing or derived values. Every number-like value therefore stays text, and null is
 * accepted for every field.
 */
package com.velmevan.todo.bean;

import java.io.Serializable;
import java.util.List;

public class Seller implements Serializable {
    /**
     * The fixed serialVersionUID lets stored instances load after fields change. Altering the
     * value makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String company_id;
    private String company_name;
    /**
     * parent_id is only stored. Nothing here follows or checks the parent link, so a missing or
     * looping parent chain is the caller's concern.
     */
    private String parent_id;//公司父id
    private String admin_user_id;
    private String company_type;
    private String state;
    private String logo;
    private String tel;
    private String email;
    private String about;
    private String create_time;
    /**
     * stars and distance are text, so comparing them as strings orders "10" before "9". Parse them
     * before sorting or doing arithmetic.
     */
    private String stars;
    private String distance;
    private String password;
    private String corporation;
    private String user_name;
    private String id_card_just;
    private String id_card_back;
    private String license;//营业执照
    private String business_cate;
    private String company_country;
    private String company_province;
    private String company_city;
    private String company_district;
    private String company_street;
    /**
     * company_address is stored apart from the country, province, city, district and street
     * fields. None is built from the others, so changing one part leaves the full address as it
     * was.
     */
    private String company_address;
    /**
     * company_lng_lat is a single string, while latitude and longitude are separate fields. The
     * class never splits or joins them, so the two forms can disagree.
     */
    private String company_lng_lat;
    private String admin_group_id;
    /**
     * price and market_price are strings with no format enforced. Any discount or total needs
     * parsing, and callers must handle null or non-numeric text.
     */
    private String price;
    private String market_price;
    private String log_appoint_time;
    private String must_appoint_time;
    private String last_time;
    private String order_number;
    /**
     * is_collect is kept as a string rather than a boolean, so callers compare its text.
     * setIs_collect accepts any value.
     */
    private String is_collect;//是否收藏
    private String latitude;
    private String longitude;
    /**
     * The list setters store the caller's reference, so later edits to that list are visible here
     * without another set call.
     */
    private List<FreeService> free_server_format;
    private List<Attachment> file_url;
    private List<Sale> special;
    private List<Employee> employee;
    private List<Comment> comment;

    public String getAbout() {
        return about;
    }

    public String getAdmin_group_id() {
        return admin_group_id;
    }

    public String getAdmin_user_id() {
        return admin_user_id;
    }

    public String getBusiness_cate() {
        return business_cate;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getCompany_city() {
        return company_city;
    }

    public String getCompany_country() {
        return company_country;
    }

    public String getCompany_district() {
        return company_district;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_lng_lat() {
        return company_lng_lat;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_province() {
        return company_province;
    }

    public String getCompany_street() {
        return company_street;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getCorporation() {
        return corporation;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public List<Employee> getEmployee() {
        return employee;
    }

    public List<Attachment> getFile_url() {
        return file_url;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this seller's data.
     */
    public List<FreeService> getFree_server_format() {
        return free_server_format;
    }

    public String getId_card_back() {
        return id_card_back;
    }

    public String getId_card_just() {
        return id_card_just;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLicense() {
        return license;
    }

    public String getLog_appoint_time() {
        return log_appoint_time;
    }

    public String getLogo() {
        return logo;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMust_appoint_time() {
        return must_appoint_time;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPassword() {
        return password;
    }

    public String getPrice() {
        return price;
    }

    public List<Sale> getSpecial() {
        return special;
    }

    public String getStars() {
        return stars;
    }

    public String getState() {
        return state;
    }

    public String getTel() {
        return tel;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAdmin_group_id(String admin_group_id) {
        this.admin_group_id = admin_group_id;
    }

    public void setAdmin_user_id(String admin_user_id) {
        this.admin_user_id = admin_user_id;
    }

    public void setBusiness_cate(String business_cate) {
        this.business_cate = business_cate;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public void setCompany_city(String company_city) {
        this.company_city = company_city;
    }

    public void setCompany_country(String company_country) {
        this.company_country = company_country;
    }

    public void setCompany_district(String company_district) {
        this.company_district = company_district;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_lng_lat(String company_lng_lat) {
        this.company_lng_lat = company_lng_lat;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_province(String company_province) {
        this.company_province = company_province;
    }

    public void setCompany_street(String company_street) {
        this.company_street = company_street;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Replaces the whole employee list. No method adds or removes a single employee.
     */
    public void setEmployee(List<Employee> employee) {
        this.employee = employee;
    }

    public void setFile_url(List<Attachment> file_url) {
        this.file_url = file_url;
    }

    public void setFree_server_format(List<FreeService> free_server_format) {
        this.free_server_format = free_server_format;
    }

    public void setId_card_back(String id_card_back) {
        this.id_card_back = id_card_back;
    }

    public void setId_card_just(String id_card_just) {
        this.id_card_just = id_card_just;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLog_appoint_time(String log_appoint_time) {
        this.log_appoint_time = log_appoint_time;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMust_appoint_time(String must_appoint_time) {
        this.must_appoint_time = must_appoint_time;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Stores the given sale list as is. The price fields are not recalculated from it.
     */
    public void setSpecial(List<Sale> special) {
        this.special = special;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
