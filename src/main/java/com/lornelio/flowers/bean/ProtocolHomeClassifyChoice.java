/*
 * Serializable response whose data is a single Data object, not a list. That object holds a list
 * of ClassifyCondition entries.
 */
package com.lornelio.flowers.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProtocolHomeClassifyChoice implements Serializable {

    public String code;
    public String msg;
    public Data data;

    /**
     * Serialising this inner class also writes the hidden reference to its enclosing
     * ProtocolHomeClassifyChoice.
     */
    @SuppressWarnings("serial")
    public class Data implements Serializable {

        public String id;
        public String classifyCode;
        public String classifyName;
        public String isChecks;
        /**
         * Starts as an empty list, so it is not null unless reassigned.
         */
        public List<ClassifyCondition> tydClassifyCondition = new ArrayList<>();

        /**
         * Needs an enclosing Data instance. It carries imgUrl and no child list.
         */
        @SuppressWarnings("serial")
        public class ClassifyCondition implements Serializable {

            public String id;
            public String claCode;
            public String classifyId;
            public String conditionName;
            public String loanStartLimit;
            public String loanEndLimit;
            public String imgUrl;
            /**
             * Selection flag, initialised to false.
             */
            public boolean isChecked = false;
        }
    }
}
