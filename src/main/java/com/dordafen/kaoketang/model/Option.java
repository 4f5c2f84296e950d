package com.dordafen.kaoketang.model;

/** One option of a question: isSelect is "" until chosen, isResult says 正确 or 错误 once it is. */
public class Option {
    private final String option;
    private final String optionMessage;
    private String isSelect = "";
    private String isResult = "";

    public Option(String option, String optionMessage) {
        this.option = option;
        this.optionMessage = optionMessage;
    }

    public String getOption() {
        return option;
    }

    public String getOptionMessage() {
        return optionMessage;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getIsResult() {
        return isResult;
    }

    public void setIsResult(String isResult) {
        this.isResult = isResult;
    }
}
