/*
 * Plain holder that keeps references to the widgets of one rescue list row: a set of text views, a
 * button and a rating bar, each with a getter and setter. It does no lookup or binding itself, and
 * every field starts null. Code that builds the row must call the setters, or assign the public
 * button, before any getter is used.
 */
package com.main.app.aichebangbang.adapter.holder;

import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

public class RescueHolder {
    /**
     * These text views are only stored here, so the text they show is whatever the caller last set
     * on them.
     */
    private TextView name, grade,journey,exchangeMoney,accidentMoney,useCarMoney;
    /**
     * The button is public and also has getBtn and setBtn. Both paths write the same field, so
     * code may use either, and a read sees whichever write came last.
     */
    public Button btn;
    private RatingBar ratingBar;
    /**
     * Three numbered format views and three numbered titles. Nothing in this class ties formart1
     * to title1, so callers must keep any pairing by index themselves.
     */
    private TextView formart1,formart2,formart3,title1,title2,title3;

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public void setRatingBar(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    public Button getBtn() {
        return btn;
    }

    public void setBtn(Button btn) {
        this.btn = btn;
    }

    public TextView getName() {
        return name;
    }

    public void setName(TextView name) {
        this.name = name;
    }

    public TextView getGrade() {
        return grade;
    }

    public void setGrade(TextView grade) {
        this.grade = grade;
    }

    public TextView getJourney() {
        return journey;
    }

    public void setJourney(TextView journey) {
        this.journey = journey;
    }

    public TextView getExchangeMoney() {
        return exchangeMoney;
    }

    public void setExchangeMoney(TextView exchangeMoney) {
        this.exchangeMoney = exchangeMoney;
    }

    public TextView getAccidentMoney() {
        return accidentMoney;
    }

    public void setAccidentMoney(TextView accidentMoney) {
        this.accidentMoney = accidentMoney;
    }

    public TextView getUseCarMoney() {
        return useCarMoney;
    }

    public void setUseCarMoney(TextView useCarMoney) {
        this.useCarMoney = useCarMoney;
    }

    public TextView getFormart1() {
        return formart1;
    }

    public void setFormart1(TextView formart1) {
        this.formart1 = formart1;
    }

    public TextView getFormart2() {
        return formart2;
    }

    public void setFormart2(TextView formart2) {
        this.formart2 = formart2;
    }

    public TextView getFormart3() {
        return formart3;
    }

    public void setFormart3(TextView formart3) {
        this.formart3 = formart3;
    }

    public TextView getTitle1() {
        return title1;
    }

    public void setTitle1(TextView title1) {
        this.title1 = title1;
    }

    public TextView getTitle2() {
        return title2;
    }

    public void setTitle2(TextView title2) {
        this.title2 = title2;
    }

    public TextView getTitle3() {
        return title3;
    }

    public void setTitle3(TextView title3) {
        this.title3 = title3;
    }
}
