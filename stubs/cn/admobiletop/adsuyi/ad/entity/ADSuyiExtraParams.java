// Stand-in for the ADSuyi ad SDK extra request parameters (+ Builder); none are used here.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiExtraParams {

    public static class Builder {
        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams();
        }
    }
}
