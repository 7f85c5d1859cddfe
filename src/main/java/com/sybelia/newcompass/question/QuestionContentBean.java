/*
 * Plain data holder that each question in a reply is mapped onto: id, title, details text,
 * purchase status and price.
 */
package com.sybelia.newcompass.question;

/**
 * 问答：payStatus 1 表示已购买，price 0 表示免费
 */
public class QuestionContentBean {
    private int id;
    private String title;
    private String details;
    private int payStatus;
    /**
     * A double, so a fractional price such as 9.9 keeps its decimals after parsing.
     */
    private double price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
