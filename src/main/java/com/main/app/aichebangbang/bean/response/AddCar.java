/*
 * A plain bean for one wedding car offered when taking an order. Every field is a String, counts
 * and price included, so a caller must parse number and price before doing arithmetic.
 */
package com.main.app.aichebangbang.bean.response;

/**
 * 婚车抢单时提供的一辆车：车名、车型、颜色、数量、价格、是否头车
 */
public class AddCar {
    private String name;
    private String type;
    private String color;
    private String number;
    private String price;
    /**
     * A flag stored as text, not a boolean; nothing here fixes which values it takes.
     */
    private String isPoint;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsPoint() {
        return isPoint;
    }

    public void setIsPoint(String isPoint) {
        this.isPoint = isPoint;
    }
}
