/*
 * Holds one ShowWay string given to the constructor; the class has no accessors.
 */
package cn.com.eldaria.oilcard.model;

public class GetRotate {

    String ShowWay;

   public GetRotate(String ShowWay){
        this.ShowWay=ShowWay;
    }


}
