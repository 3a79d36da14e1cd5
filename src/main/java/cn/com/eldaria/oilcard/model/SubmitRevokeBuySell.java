/*
 * Carries a user id, the id of the record whose buy or sell is being revoked, and a source flag.
 * The constructor sets each value, and each has a getter and setter.
 */
package cn.com.eldaria.oilcard.model;

public class SubmitRevokeBuySell {

    /**
     * UserId : 用户Id
     * RecordsId : 撤单记录表Id
     * Flag : 来源（默认为APP）
     */

    private String UserId;
    private String RecordsId;
    private String Flag;

    /**
     * No default is applied to flag here, so a null argument stays null.
     */
    public SubmitRevokeBuySell(String userId, String recordsId, String flag) {
        UserId = userId;
        RecordsId = recordsId;
        Flag = flag;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getRecordsId() {
        return RecordsId;
    }

    public void setRecordsId(String RecordsId) {
        this.RecordsId = RecordsId;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }
}
