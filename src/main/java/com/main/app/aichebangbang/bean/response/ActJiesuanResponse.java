/*
 * Extends TempResponse with one data object that holds six money amounts as doubles, plus bank
 * details and one extra value as strings. It only stores and returns values. Amounts default to
 * 0.0 and strings to null when their setter is never called.
 */
package com.main.app.aichebangbang.bean.response;

import org.xutils.core.bean.TempResponse;

public class ActJiesuanResponse extends TempResponse {

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The six amounts are separate fields. Nothing here keeps total equal to the sum of the
         * others, so callers must not assume that it is.
         */
        private double total;
        private double wait;
        private double dealing;
        private double recieve;
        private double bank;
        private double epurse;
        /**
         * The bank fields are plain strings; bankno is not checked for format or length.
         */
        private String bankname;
        private String bankno;
        private String bankaddress;
        private String bankacctname;

        public String getBankno() {
            return bankno;
        }

        public void setBankno(String bankno) {
            this.bankno = bankno;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBankaddress() {
            return bankaddress;
        }

        public void setBankaddress(String bankaddress) {
            this.bankaddress = bankaddress;
        }

        public String getBankacctname() {
            return bankacctname;
        }

        public void setBankacctname(String bankacctname) {
            this.bankacctname = bankacctname;
        }

        public String getGetMyStoreAccountDetails() {
            return getMyStoreAccountDetails;
        }

        public void setGetMyStoreAccountDetails(String getMyStoreAccountDetails) {
            this.getMyStoreAccountDetails = getMyStoreAccountDetails;
        }

        /**
         * This field is declared after its accessors. Java allows a field declaration anywhere in
         * the class body, so the getter above still reads it. The getter is named
         * getGetMyStoreAccountDetails because the field name itself starts with "get".
         */
        private String getMyStoreAccountDetails;

        public void setTotal(double total) {
            this.total = total;
        }

        public void setRecieve(double recieve) {
            this.recieve = recieve;
        }

        public void setDealing(double dealing) {
            this.dealing = dealing;
        }

        public void setBank(double bank) {
            this.bank = bank;
        }

        public void setWait(double wait) {
            this.wait = wait;
        }

        public void setEpurse(double epurse) {
            this.epurse = epurse;
        }

        public double getTotal() {
            return total;
        }

        public double getRecieve() {
            return recieve;
        }

        public double getDealing() {
            return dealing;
        }

        public double getBank() {
            return bank;
        }

        public double getWait() {
            return wait;
        }

        public double getEpurse() {
            return epurse;
        }
    }
}
