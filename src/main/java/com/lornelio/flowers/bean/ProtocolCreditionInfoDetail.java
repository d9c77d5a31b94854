/*
 * Response whose data field is one inner Data record with many public fields. Most fields are
 * strings that stay null until set. The numeric fields mix boxed Integer and Long, which read null
 * when absent, with the primitive int remainTime, which reads 0. Data can nest another Data
 * through tydCreditinfo.
 */
package com.lornelio.flowers.bean;

public class ProtocolCreditionInfoDetail {

    public String code;
    public String msg;
    public Data data;

    /**
     * Inner class, not static, so creating a Data needs a ProtocolCreditionInfoDetail instance, as
     * in outer.new Data().
     */
    public class Data {

        /**
         * Boxed Integer, so it reads null when absent; unboxing it would throw a
         * NullPointerException.
         */
        public Integer id;
        public String creditinfoId;
        public String name;
        public String mobile;
        public String idCard;
        public String sesameCredit;
        public String weiliDLimit;
        public String qqNo;
        public String city;
        public String overdue;
        public String isWeiliD;
        public String isCreditCard;
        /**
         * Boxed like id, so guard against null before comparing or doing arithmetic.
         */
        public Integer creditCardLimit;
        public String isSecurity;
        public String isMortgageCar;
        public String isMortgageHouse;
        public String isMortgageSecurity;
        public String isMortgageFund;
        public String isFund;
        public String sex; // 性别
        public String age; // 年龄
        public String loanTerm;
        public String loanTermType;
        public String isInsurance;
        /**
         * Boxed Long; amountF, endAmount, cion and amount all read null when unset.
         */
        public Long amountF;
        public String sesameCreditF;
        public String loanStartLimitF;
        public String loanStartLimit;
        public String incomeF;
        public String loanPurpose; // 贷款用途
        public String income;
        public String endIncome;
        public Long endAmount;
        public Long cion;
        public String isRealName;
        public String weiliDLimitF;
        public String businessLife; // 注册企业时间
        public String businessLifeF; // 注册企业时间
        public String endWeiliDLimit;
        public String endSesameCredit;
        public String householdCity;
        public String enterprise;
        public String blacklistReview;
        public String loanEndLimit;
        public String operationYears;
        public String identityType;
        public String additionCondition;
        public String carProductionType;
        public String isDiscount;
        public String isRecommend;
        public String isLowPrice;
        public String isInterest;
        public String isGrabForM;
        public Long amount;
        public String status;
        public String createTime;
        public String updateTime;
        public String orderNo;
        public String orderStatus;
        public String grabTime;
        /**
         * Primitive int, so it reads 0 when unset and cannot tell a missing value from zero.
         */
        public int remainTime;
        public String isWorryMoney; // 是否急用钱
        public String isCollection;
        public String isRefund; // 是否能退款



        /**
         * Same type as the enclosing class, so records can nest. Each level stays null until
         * assigned, and readers must check every level before going deeper.
         */
        public Data tydCreditinfo;

        public String workYears; // 工作时长
        public String propertyType; // 户籍类型
        public String onlineView; // 网络资料
        public String mark; // 备注
        public String singleState;
        public String singleNote; // 拒签原因

        public String singleAmount;
        public String carProduction;//车型


        public String multiPoint;  // 征信上多头机构
        public String creditHistory; // 信用历史
        public String education; // 学历要求
        public String mobileRealName; // 是否是机主
        public String liabilities; // 是否有负债
        public String insuranceCompany;
        public String insuranceVal; // 保险种类
        public String isLicense; // 是否有驾照
        public String companyName;  //公司名称
        public String nationalArea; // 全国范围
        /**
         * Plain string with no ties to city or householdCity in this class.
         */
        public String mobileCity;
        public String property;

    }
}
