/*
 * Models a list result: a status code, a message, an integer amount and a list of DataEntity
 * items, each with an id, a name, a store name, an image, a price, an isnew string, an average
 * score and its own list of SpecificationEntity size entries. All accessors just store and return
 * references, and unlike the detail response this class defines no toString, so printing an
 * instance gives the default Object text.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class CheYuanResponse {

    private int respcode;
    private String respmessage;
    /**
     * Defaults to 0 and is set independently of data, so it need not match the number of entries.
     */
    private int amount;
    private List<DataEntity> data;

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getRespcode() {
        return respcode;
    }

    public String getRespmessage() {
        return respmessage;
    }

    public int getAmount() {
        return amount;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String price;
        private String storename;
        /**
         * Defaults to 0 when never set, which looks the same as a real zero score.
         */
        private int avgScore;
        private String name;
        private String image;
        /**
         * isnew is a String rather than a boolean, so callers compare its text; nothing here maps
         * it to true or false.
         */
        private String isnew;
        /**
         * Each item has its own list, kept by reference and null until set, so loops over it need
         * a null check.
         */
        private List<SpecificationEntity> specification;

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setAvgScore(int avgScore) {
            this.avgScore = avgScore;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }

        public void setSpecification(List<SpecificationEntity> specification) {
            this.specification = specification;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public int getAvgScore() {
            return avgScore;
        }

        public String getName() {
            return name;
        }

        public String getStorename() {
            return storename;
        }

        public String getImage() {
            return image;
        }

        public String getIsnew() {
            return isnew;
        }

        public List<SpecificationEntity> getSpecification() {
            return specification;
        }

        /**
         * Has the same three string fields as the specification class in
         * CheYuanParticularsResponse but is a distinct nested type, so values must be copied field
         * by field to move between them.
         */
        public static class SpecificationEntity {

            private String sizename;
            private String sizeattr;
            private String sizeattrvaluename;

            public void setSizename(String sizename) {
                this.sizename = sizename;
            }

            public void setSizeattr(String sizeattr) {
                this.sizeattr = sizeattr;
            }

            public void setSizeattrvaluename(String sizeattrvaluename) {
                this.sizeattrvaluename = sizeattrvaluename;
            }

            public String getSizename() {
                return sizename;
            }

            public String getSizeattr() {
                return sizeattr;
            }

            public String getSizeattrvaluename() {
                return sizeattrvaluename;
            }
        }
    }
}
