/*
 * Holds the four string values of a collect request. All are set once in the constructor, and the
 * class offers no getters or setters.
 */
package cn.com.eldaria.oilcard.model;

public class AddCollect {

    private String UserId;
    private String OperateType;
    private String CollectType;
    private String ObjectValue;


    public AddCollect(String userId, String operateType, String collectType, String objectValue) {
        UserId = userId;
        OperateType = operateType;
        CollectType = collectType;
        ObjectValue = objectValue;
    }

}
