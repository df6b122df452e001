package com.tv.wellavex.bean;

/**
 * A live subject.
 */
public class LiveSubjectData implements BaseBean {
    public LiveSubjectItemtData items;
}
