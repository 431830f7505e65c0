/*
 * Response holder for order details: a code, a message and a list of orders. Each order has a
 * price, status, order number, create time, store id and a list of goods lines. All three levels
 * override toString, and the outer one nests the inner ones, so printing the response prints every
 * order and every goods line. The other members only store and return values.
 */
package com.main.app.aichebangbang.bean.response;

import java.util.List;

public class ActOrderDetailResponse {

    private int respcode;
    private String respmessage;

    private List<DataEntity> data;

    public void setRespcode(int respcode) {
        this.respcode = respcode;
    }

    public void setRespmessage(String respmessage) {
        this.respmessage = respmessage;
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

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Builds the text by string concatenation. data is appended through List.toString, which calls
     * DataEntity.toString for each element, and a null list prints as data=null.
     */
    @Override
    public String toString() {
        return "ActOrderDetailResponse{" +
                "respcode=" + respcode +
                ", respmessage='" + respmessage + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One order. Its goods lines hang off goodsList, which stays null until setGoodsList runs, so
     * a caller that loops over it must check for null first.
     */
    public static class DataEntity {
        private String price;
        private String status;
        private String orderno;
        private String createtime;
        private String storeid;

        private List<GoodsListEntity> goodsList;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getStoreid() {
            return storeid;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        /**
         * Wraps each string field in single quotes, so a null field prints as 'null'. For example,
         * price "20", status "1", orderno "A1" and nothing else set give DataEntity{price='20',
         * status='1', orderno='A1', createtime='null', storeid='null', goodsList=null}.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "price='" + price + '\'' +
                    ", status='" + status + '\'' +
                    ", orderno='" + orderno + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", storeid='" + storeid + '\'' +
                    ", goodsList=" + goodsList +
                    '}';
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }


        public void setGoodsList(List<GoodsListEntity> goodsList) {
            this.goodsList = goodsList;
        }

        public String getPrice() {
            return price;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderno() {
            return orderno;
        }



        public List<GoodsListEntity> getGoodsList() {
            return goodsList;
        }

        /**
         * One goods line inside an order. It uses goodsId where the goods entry in
         * ActGoodsCarResponse uses id, and every value, including number and the prices, is a
         * string.
         */
        public static class GoodsListEntity {
            private String goodsname;
            private String goodsId;
            private String goodsexprice;
            private String goodsimage;
            private String goodsprice;
            private String number;

            /**
             * Uses the same quoting as the order's toString. A field set to the text "null" and a
             * field left unset therefore print the same.
             */
            @Override
            public String toString() {
                return "GoodsListEntity{" +
                        "goodsname='" + goodsname + '\'' +
                        ", goodsId='" + goodsId + '\'' +
                        ", goodsexprice='" + goodsexprice + '\'' +
                        ", goodsimage='" + goodsimage + '\'' +
                        ", goodsprice='" + goodsprice + '\'' +
                        ", number='" + number + '\'' +
                        '}';
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsexprice(String goodsexprice) {
                this.goodsexprice = goodsexprice;
            }

            public void setGoodsimage(String goodsimage) {
                this.goodsimage = goodsimage;
            }

            public void setGoodsprice(String goodsprice) {
                this.goodsprice = goodsprice;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsexprice() {
                return goodsexprice;
            }

            public String getGoodsimage() {
                return goodsimage;
            }

            public String getGoodsprice() {
                return goodsprice;
            }
        }
    }
}
