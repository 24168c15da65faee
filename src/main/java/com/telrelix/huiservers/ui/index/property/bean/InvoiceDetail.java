/*
 * Holds one invoice record as delivered, with every field private and readable through a getter;
 * no setters are declared. Amounts and times are kept as text, and the progress steps sit in a
 * nested list of RecordBean. Implementing Serializable lets an instance be placed in an Intent
 * extra or a Bundle.
 */
package com.telrelix.huiservers.ui.index.property.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An invoice title, or an invoice application with its title, amounts, times, image and progress record; posted as an event after a title or application changes.
 */
public class InvoiceDetail implements Serializable {
    private String id;
    private String heading_type;
    private String invoice_header;
    private String unit_tax_number;
    private String registered_address;
    private String registered_phone;
    private String opening_bank;
    private String bank_account_number;
    private String email;
    private String status;
    private String invoice_type;
    private String invoicing_application_time;
    /**
     * Kept as text; parse it, for example with BigDecimal, before doing arithmetic on it.
     */
    private String invoice_money;
    /**
     * The application, invoicing and void times are all strings; their format is whatever the
     * reply holds, and nothing here checks it.
     */
    private String invoicing_time;
    private String invoicing_void_time;
    /**
     * One string, not a list; any splitting into several paths is up to the caller.
     */
    private String imgUrls;
    /**
     * Two order references are held side by side: the merged-order id and the single-order id.
     */
    private String fee_order_merge_id;
    private String fee_order_id;
    /**
     * The address parts match those of ModelPropertyInfo: community, building, unit and room code.
     */
    private String community_name;
    private String buildsing_name;
    private String unit;
    private String code;
    private String invoiceNo;
    /**
     * Has no initial value, so it stays null unless filled; check it before iterating.
     */
    private List<RecordBean> record;

    public String getId() {
        return id;
    }

    public String getHeading_type() {
        return heading_type;
    }

    public String getInvoice_header() {
        return invoice_header;
    }

    public String getUnit_tax_number() {
        return unit_tax_number;
    }

    public String getRegistered_address() {
        return registered_address;
    }

    public String getRegistered_phone() {
        return registered_phone;
    }

    public String getOpening_bank() {
        return opening_bank;
    }

    public String getBank_account_number() {
        return bank_account_number;
    }

    public String getEmail() {
        return email;
    }

    public String getStatus() {
        return status;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public String getInvoicing_application_time() {
        return invoicing_application_time;
    }

    public String getInvoice_money() {
        return invoice_money;
    }

    public String getInvoicing_time() {
        return invoicing_time;
    }

    public String getInvoicing_void_time() {
        return invoicing_void_time;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getFee_order_merge_id() {
        return fee_order_merge_id;
    }

    public String getFee_order_id() {
        return fee_order_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getBuildsing_name() {
        return buildsing_name;
    }

    public String getUnit() {
        return unit;
    }

    public String getCode() {
        return code;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    /**
     * One progress step of an application: its text and time (seconds).
     */
    public static class RecordBean implements Serializable {
        private String content;
        /**
         * Seconds held as a string; multiply by 1000 before building a java.util.Date, which
         * counts milliseconds.
         */
        private String addtime;

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
