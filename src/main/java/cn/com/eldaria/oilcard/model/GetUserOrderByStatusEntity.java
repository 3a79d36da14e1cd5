/*
 * Declares three nested static classes, each with no fields and no methods.
 */
package cn.com.eldaria.oilcard.model;

public class GetUserOrderByStatusEntity {

    public static class DataEntity {

        public static class ListEntity {

            public static class ProductListEntity {

            }
        }
    }
}
