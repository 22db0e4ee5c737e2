/*
 * Keeps a process-wide record of the latest publish time for each pair of event type and publisher
 * account, and drops incoming events older than that record. filterOlderEvent filters and updates
 * the record in one pass, so the order of events within a list and across calls decides which ones
 * survive. The single instance comes from a lazily loaded holder class.
 */
package com.zennedor.lawyergiant.nim.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对同一个key（事件类型+发布者）仅保留最新的事件数据
 */

public class EventFilter {


    private static class Instance{
        private static EventFilter instance = new EventFilter();
    }

    private EventFilter(){
    }

    public static EventFilter getInstance(){
        return Instance.instance;
    }

    /**
     * Latest accepted publish time per key; entries are only added or overwritten, never removed.
     */
    private Map<KeyModel,Long> timeFilter = new HashMap<KeyModel, Long>(); //每个key最近一次的发布时间

    /**
     * 过滤过期数据
     */
    public List<Event> filterOlderEvent(List<Event> list){
        // A null or empty input returns null, not an empty list.
        if(list==null||list.isEmpty()){
            return null;
        }
        List<Event>  resList = new ArrayList<>();
        for(Event e : list){
            KeyModel key = new KeyModel(e.getEventType(),e.getPublisherAccount());
            long aTime = e.getPublishTime();
            // Equal times pass. For example, with 100 stored, an incoming 90 is dropped, while 100
            // or 120 is kept and becomes the stored time.
            if(timeFilter.containsKey(key) && aTime < timeFilter.get(key)){ //传入的发布时间早于已记录的时间，说明过时应该被过滤掉
                continue;
            }
            timeFilter.put(key,aTime);
            resList.add(e);
        }
        return resList;
    }




    private static class KeyModel{
        private String id = "";
        private int eventType = 0;

        public KeyModel(int eventType,String id){
            this.eventType = eventType;
            this.id = id;
        }

        @Override
        public int hashCode(){
            if(id==null){
                return eventType;
            }
            // Combines the type and the id; with a null id the hash is just the type, which fits
            // equals treating two null ids as equal.
            return eventType + 32*id.hashCode();
        }

        @Override
        public boolean equals(Object o){

            // The double negation means this branch runs only when o is a non-null KeyModel.
            if(!(o==null||!(o instanceof KeyModel))){
                KeyModel key = (KeyModel) o;
                return this.eventType==key.eventType && (id!=null? id.equals(key.id):key.id==null);
            }
            return false;
        }
    }







}
