/*
 * Holds only nested types: the outer class and DataBean declare no fields, and RowsBean carries
 * the row values. No field or getter in the outer types leads to a RowsBean.
 */
package cn.com.eldaria.oilcard.model;

public class GetUserHistoricalRewardsEntity {

    public static class DataBean {

        public static class RowsBean {

            // local only: 0 = data row, 1 = "loading more" row, 2 = bottom line
            private int type;
            private String Code;
            private String CreateDate;
            private double AppreciationAmount;
            private double Arrived1;
            private double Arrived2;
            private double Arrived3;
            private int SignInActual;
            private int SignInNeed;
            private int OrderMark;

            /**
             * This is the only constructor; it sets type and leaves AppreciationAmount and the
             * three Arrived values at 0.0, and the sign-in counts and OrderMark at 0.
             */
            public RowsBean(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public String getCode() {
                return Code;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public double getAppreciationAmount() {
                return AppreciationAmount;
            }

            public double getArrived1() {
                return Arrived1;
            }

            public double getArrived2() {
                return Arrived2;
            }

            public double getArrived3() {
                return Arrived3;
            }

            /**
             * SignInActual and SignInNeed are separate ints, and nothing here caps one by the
             * other.
             */
            public int getSignInActual() {
                return SignInActual;
            }

            public int getSignInNeed() {
                return SignInNeed;
            }

            public int getOrderMark() {
                return OrderMark;
            }
        }
    }
}
