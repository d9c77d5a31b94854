/*
 * Serializable response whose data is a list of classifications. Each classification holds a list
 * of ClassifyCondition entries, and each entry holds a list of ClassifySon items, giving three
 * levels.
 */
package com.lornelio.flowers.bean;

import java.io.Serializable;
import java.util.List;

public class ProtocolClassifyChoice implements Serializable {

    public String code;
    public String msg;
    public List<Data> data;

    /**
     * Inner Serializable class: serialising a Data also writes its hidden reference to the
     * enclosing ProtocolClassifyChoice. The annotation only silences the missing serialVersionUID
     * warning.
     */
    @SuppressWarnings("serial")
    public class Data implements Serializable {

        public String id;
        public String classifyCode;
        public String classifyName;
        public String isChecks;
        /**
         * Null until assigned, since this list has no initializer.
         */
        public List<ClassifyCondition> tydClassifyCondition;

        /**
         * Inner class of an inner class, so each instance needs a Data, which in turn needs a
         * ProtocolClassifyChoice.
         */
        @SuppressWarnings("serial")
        public class ClassifyCondition implements Serializable {

            public String id;
            public String claCode;
            public String classifyId;
            public String conditionName;
            public String loanStartLimit;
            public String loanEndLimit;
            public String classifyImgUrl;
            /**
             * Null until assigned, so check it before iterating.
             */
            public List<ClassifySon> tydClassifySon;
            /**
             * Selection flag, initialised to false.
             */
            public boolean isChecked = false;
        }
    }
}
