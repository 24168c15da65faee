/*
 * Holds one charge card as read-only strings plus a mutable select flag. select is the only field
 * a caller can change, so a list screen can mark a card on the same object it shows.
 */
package com.telrelix.huiservers.model;

/** A charge card on sale or owned; also the event after a card is bought. */
public class ModelCzCardList {
    /**
     * select starts false, and nothing here clears the other cards when one is set.
     */
    private boolean select;
    private String id;
    private String describe;
    private String amount;
    private String title;
    private String agent_name;
    private String available_amount;
    private String card_name;
    private String addtime;
    private String charge_type;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public String getAvailable_amount() {
        return available_amount;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getCharge_type() {
        return charge_type;
    }
}
