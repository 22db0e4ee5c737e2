/*
 * Builds and at once shows wheel pickers from the pickerview library: a one- or two-wheel option
 * list, date, hour-minute and year-month time wheels, and province/city/area selectors. One shared
 * instance, obtained through getInstance, holds the Activity used to build every picker plus the
 * most recent options and time picker, which the custom layout's cancel and confirm buttons
 * dismiss or read back. The address pickers first call initJsonData, which parses a bundled JSON
 * asset into three index-aligned lists, then feed those lists to the wheels and turn the chosen
 * indices into text for a PickerUtils.OnSelectListener. Every show method needs getInstance to
 * have set the Activity first.
 */
package com.zennedor.lawyergiant.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zennedor.lawyergiant.R;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.picker.PickerUtils;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.FileUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * T only types the option lists of the two showPickerView overloads; getInstance returns the raw
 * type, so the shared instance does not fix an element type.
 */
public class SelectPickeUtils<T> {
    /**
     * Static and overwritten by every getInstance call, so a picker built later uses the Activity
     * passed last, whichever reference to the shared instance the caller holds.
     */
    private static Activity context;
    /**
     * The one shared instance, created lazily on the first getInstance call and never reset by
     * this class.
     */
    private static SelectPickeUtils picker;
    /**
     * Most recently built options picker. The button handlers read this field when clicked rather
     * than keeping their own picker, so they dismiss and read whichever options picker was built
     * last.
     */
    private OptionsPickerView pvOptions = null;
    /**
     * Most recently built time picker, read by the time pickers' button handlers at click time in
     * the same way as pvOptions.
     */
    private TimePickerView pvTime = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private SelectPickeUtils() {
    }

    /***
     * 样式创建
     */
    public static SelectPickeUtils getInstance(Activity c) {
        // Assigned before the null check, so an existing instance also switches to the caller's
        // Activity.
        context = c;
        if (picker == null) {
            picker = new SelectPickeUtils();
        }
        return picker;
    }

    /**
     * 单项选择框
     */
    public OptionsPickerView showPickerView(final String title, final List<T> datas, ViewGroup view, OnOptionsSelectListener optionsSelectListener) {
        // One-wheel picker over datas, attached to the given view and drawn with the custom
        // selcet_opition_layout. On confirm the library calls optionsSelectListener with the
        // chosen position in options1; picking the third entry gives 2, which the caller maps back
        // into datas.
        pvOptions = new OptionsPickerBuilder(context, optionsSelectListener)
                .setTitleText(title)//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#222222"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#222222"))//确定按钮颜色
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleBgColor(Color.WHITE)
                .setDecorView(view)
                .setLayoutRes(R.layout.selcet_opition_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The inflated layout must contain TextViews with the ids cancel, select
                        // and select_show; the casts and the later setText and setOnClickListener
                        // calls depend on them.
                        TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        TextView select = (TextView) v.findViewById(R.id.select);
                        TextView show = (TextView) v.findViewById(R.id.select_show);
                        show.setText(title);
                        //关闭
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker and never calls returnData, so
                                // optionsSelectListener is not told about it.
                                pvOptions.dismiss();
                            }
                        });
                        //确定
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm closes the picker, then returnData reads the current
                                // wheel positions and passes them to the listener given to the
                                // builder.
                                pvOptions.dismiss();
                                pvOptions.returnData();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔倍数
                .build();
        //添加数据
        pvOptions.setPicker(datas);
        // Shown at once; the returned picker lets the caller dismiss it or change its data later.
        pvOptions.show();
        return pvOptions;
    }


    /**
     * 关联选择框
     */
    public OptionsPickerView showPickerView(final String title, final List<T> ptions1s, final List<List<T>> ptions2s, ViewGroup view, OnOptionsSelectListener optionsSelectListener) {
        // Two-wheel linked picker: the second wheel shows ptions2s.get(i) for first-wheel position
        // i, so ptions2s needs one inner list per element of ptions1s, in the same order. The
        // listener gets options1 and options2 as indices into those lists; picking the second
        // outer entry and its first inner entry gives 1 and 0.
        pvOptions = new OptionsPickerBuilder(context, optionsSelectListener)
                .setTitleText(title)//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#222222"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#222222"))//确定按钮颜色
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleBgColor(Color.WHITE)
                .setDecorView(view)
                .setLayoutRes(R.layout.selcet_opition_layout, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // Same custom layout and button wiring as the one-wheel picker; the
                        // handlers act on the pvOptions field, which this method has just
                        // replaced.
                        TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        TextView select = (TextView) v.findViewById(R.id.select);
                        TextView show = (TextView) v.findViewById(R.id.select_show);
                        show.setText(title);
                        //关闭
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        //确定
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                                // Reads the two wheel positions and passes them to
                                // optionsSelectListener after the picker is closed.
                                pvOptions.returnData();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔倍数
                .build();
        // The first list drives the outer wheel and the second is indexed by its position, so
        // swapping them breaks the linkage.
        pvOptions.setPicker(ptions1s, ptions2s);
        pvOptions.show();
        return pvOptions;
    }

    /***
     * 时间选择
     */
    public void showDatePickerView(OnTimeSelectListener listener, ViewGroup view) {
        // Year-month-day picker that opens on today's date, with no range set. The six setType
        // flags map in order to year, month, day, hour, minute and second, matching the six
        // setLabel strings; only the first three are true. On confirm, listener receives the
        // picked date.
        pvTime = new TimePickerBuilder(context, listener)
                .setTitleText("日期")//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#222222"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#2279FE"))//确定按钮颜色
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDecorView(view)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLayoutRes(R.layout.selcet_opition_layout_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // The time pickers use the separate selcet_opition_layout_time layout,
                        // with the same cancel, select and select_show ids; the shown title is
                        // fixed to the same text as setTitleText.
                        TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        TextView select = (TextView) v.findViewById(R.id.select);
                        TextView show = (TextView) v.findViewById(R.id.select_show);
                        show.setText("日期");
                        //关闭
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Like the option pickers, these handlers read pvTime when
                                // clicked, so they act on the time picker built last.
                                pvTime.dismiss();
                            }
                        });
                        //确定
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                                // returnData hands the wheel values to the OnTimeSelectListener
                                // passed in; cancel skips this step.
                                pvTime.returnData();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔倍数
                .setDate(Calendar.getInstance())
                .build();
        // Returns nothing, so the caller cannot dismiss this picker directly; only its buttons
        // close it.
        pvTime.show();
    }

    /***
     * 时间选择
     */
    public void showDatePickerView(OnTimeSelectListener listener, Calendar st, Calendar et, Calendar curr, ViewGroup view) {
        // Same year-month-day wheels as the overload above, but the caller bounds the selectable
        // dates with st and et and chooses the first date shown with curr instead of today.
        pvTime = new TimePickerBuilder(context, listener)
                .setTitleText("日期")//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#222222"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#2279FE"))//确定按钮颜色
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDecorView(view)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLayoutRes(R.layout.selcet_opition_layout_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // Same custom time layout and button wiring as the unbounded date picker.
                        TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        TextView select = (TextView) v.findViewById(R.id.select);
                        TextView show = (TextView) v.findViewById(R.id.select_show);
                        show.setText("日期");
                        //关闭
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                        //确定
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                                pvTime.returnData();
                            }
                        });
                    }
                })
                .setRangDate(st, et)//设置时间可选范围
                .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔倍数
                .setDate(curr)
                .build();
        // Shown at once; only the layout's buttons close it.
        pvTime.show();
    }

    /***
     * 时间选择
     */
    public void showTimePickerView(OnTimeSelectListener listener, ViewGroup view) {
        // Only the hour and minute wheels are shown (fourth and fifth flags true), starting at the
        // current time; year, month, day and second are not chosen on the wheels. The title keeps
        // the same fixed text as the date pickers.
        pvTime = new TimePickerBuilder(context, listener)
                .setTitleText("日期")//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#222222"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#2279FE"))//确定按钮颜色
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDecorView(view)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLayoutRes(R.layout.selcet_opition_layout_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // Same custom layout as the date pickers, so the title view also shows the
                        // date pickers' text.
                        TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        TextView select = (TextView) v.findViewById(R.id.select);
                        TextView show = (TextView) v.findViewById(R.id.select_show);
                        show.setText("日期");
                        //关闭
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                        //确定
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                                // Passes the picked hour and minute to listener once the picker is
                                // closed.
                                pvTime.returnData();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔倍数
                .setDate(Calendar.getInstance())
                .build();
        pvTime.show();
    }

    /***
     * 时间选择
     */
    public void showTimeMothPickerView(OnTimeSelectListener listener, Calendar st, Calendar et, Calendar curr, ViewGroup view) {
        // Year and month wheels only (first two flags true), bounded by st and et and opening at
        // curr; day and time of day are not chosen on the wheels.
        pvTime = new TimePickerBuilder(context, listener)
                .setTitleText("日期")//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#222222"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#2279FE"))//确定按钮颜色
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDecorView(view)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLayoutRes(R.layout.selcet_opition_layout_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // Same custom time layout and button wiring as the other time pickers.
                        TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        TextView select = (TextView) v.findViewById(R.id.select);
                        TextView show = (TextView) v.findViewById(R.id.select_show);
                        show.setText("日期");
                        //关闭
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                        //确定
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                                pvTime.returnData();
                            }
                        });
                    }
                })
                .setRangDate(st, et)//设置时间可选范围
                .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔倍数
                .setDate(curr)
                .build();
        // Shown at once; the result reaches the caller only through listener.
        pvTime.show();
    }


    /**
     * 城市选择器
     */
    private List<ProvinceEntity> options1Items = new ArrayList<>();
    /**
     * Second level: entry i holds the city list of province i in options1Items. These three lists
     * are shared by all address pickers, refilled by initJsonData before each one is shown, and
     * read by the select listeners when the user confirms.
     */
    private List<List<ProvinceEntity.Citys>> options2Items = new ArrayList<>();
    /**
     * Third level: entry i holds, for each city of province i, that city's area list, so
     * options3Items.get(i).get(j) lines up with options2Items.get(i).get(j).
     */
    private List<List<List<ProvinceEntity.Citys.Areas>>> options3Items = new ArrayList<>();


    /***
     * 地址二级关联，返回城市名
     */
    public void showCityPickerView(final ViewGroup view, final PickerUtils.OnSelectListener listener) {
        //选项选择器
        initJsonData();
        // Province and city wheels over the full data. On confirm only the city text is passed on,
        // with no province part; province 3 and city 0 give the text of
        // options2Items.get(3).get(0), and options3 is ignored.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String optionOne = options2Items.get(options1).get(options2).getPickerViewText();
                // listener may be null; the selection is then dropped after the picker closes.
                if (listener != null) {
                    listener.onSelect(optionOne);
                }
            }
        }).setTitleText("选择城市")//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#222222"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#222222"))//确定按钮颜色
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleBgColor(Color.WHITE)
                .setDecorView(view)
                .setLayoutRes(R.layout.selcet_opition_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // Same custom layout and button wiring as the option pickers, with a fixed
                        // city-picker title.
                        TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        TextView select = (TextView) v.findViewById(R.id.select);
                        TextView show = (TextView) v.findViewById(R.id.select_show);
                        show.setText("选择城市");
                        //关闭
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        //确定
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                                // Triggers the anonymous listener above, which looks the indices
                                // up in the shared lists.
                                pvOptions.returnData();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔倍数
                .build();
        //二级联动
        pvOptions.setPicker(options1Items, options2Items);
        // Shows two wheels only, although initJsonData also filled options3Items.
        pvOptions.show();
    }


    /***
     * 地址三级关联，只显示名称（"省"或"省,市"）对应的省份
     */
    public void showCityPickerViewByName(final ViewGroup view, String name, final PickerUtils.OnSelectListener listener) {
        //选项选择器
        initJsonData();
        // Will hold at most one province and the area lists of its cities; they replace the full
        // lists loaded by initJsonData.
        List<ProvinceEntity> provinceList = new ArrayList<>();
        List<List<ProvinceEntity.Citys.Areas>> areaList = new ArrayList<>();

        // Drops the per-province city lists just filled by initJsonData, so the only entry added
        // below sits at index 0 beside provinceList.
        options2Items.clear();
        //1级   2级
        String provinceName = name;
        String cityName = "";
        // The name is split on commas. With one part, that part is the province name. With more
        // than two parts, provinceName stays the whole string and matches no province.
        String[] fullName = name.split(",");
        if (fullName.length == 1) {
            provinceName = fullName[0];
        }
        if (fullName.length == 2) {
            provinceName = fullName[0];
            cityName = fullName[0];
        }

        // Only the first province whose name equals provinceName is kept. Its city list goes into
        // options2Items.
        for (int i = 0; i < this.options1Items.size(); i++) {
            if (provinceName.equals(this.options1Items.get(i).getName())) {
                provinceList.add(this.options1Items.get(i));
                options2Items.add(this.options1Items.get(i).getCitylist());
                // Area lists are gathered city by city, and gathering stops right after the city
                // whose name equals cityName.
                for (int j = 0; j < this.options1Items.get(i).getCitylist().size(); j++) {
                    // Example: cities A, B and C with cityName equal to B give area lists for A
                    // and B only; when no city name equals cityName, all three lists are added.
                    areaList.add(this.options1Items.get(i).getCitylist().get(j).getArealist());
                    if (cityName.equals(this.options1Items.get(i).getCitylist().get(j).getName())) {
                        break;
                    }
                }
                // Stops at the first matching province, so a later province with the same name is
                // ignored.
                break;
            }
        }
        // options1Items is the list parsed by initJsonData, and each other address picker calls
        // initJsonData again, so narrowing it here lasts only until the next picker is shown.
        this.options1Items.clear();
        this.options1Items.addAll(provinceList);
        this.options3Items.clear();
        // At most one province survives the loop above, so options3Items gets exactly one entry,
        // at index 0, next to options1Items index 0. If no province name equals provinceName,
        // options1Items and options2Items end up empty, and confirming selects nothing.
        this.options3Items.add(areaList);


        // On confirm joins province, city and area texts with "-", e.g. the only province, its
        // city 1 and that city's area 0 give province text, "-", city text, "-", area text.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // With no matched province every get call below would throw on the empty lists, so
                // the listener is simply not called.
                if (options1Items.isEmpty()) {
                    return;
                }
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.get(options1).getPickerViewText()
                        + "-"
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" +
                        options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                if (listener != null) {
                    listener.onSelect(opt1tx);
                }
            }
        }).setTitleText("选择城市")//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#222222"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#222222"))//确定按钮颜色
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleBgColor(Color.WHITE)
                .setDecorView(view)
                .setLayoutRes(R.layout.selcet_opition_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // Same custom layout and button wiring as the other city pickers.
                        TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        TextView select = (TextView) v.findViewById(R.id.select);
                        TextView show = (TextView) v.findViewById(R.id.select_show);
                        show.setText("选择城市");
                        //关闭
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        //确定
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                                pvOptions.returnData();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔倍数
                .build();
        //三级联动
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        // Three wheels over the narrowed lists: one province, its cities, and their area lists.
        pvOptions.show();
    }


    /***
     * 地址二级关联，返回"省-市"
     */
    public void showCityPickerView2(final ViewGroup view, final PickerUtils.OnSelectListener listener) {
        //选项选择器
        initJsonData();

        // Same two wheels as showCityPickerView, but the result joins both levels: province 0 and
        // city 2 give the text of options1Items.get(0), "-", then the text of
        // options2Items.get(0).get(2).
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.get(options1).getPickerViewText()
                        + "-"
                        + options2Items.get(options1).get(options2).getPickerViewText();
                if (listener != null) {
                    listener.onSelect(opt1tx);
                }
            }
        }).setTitleText("选择城市")//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#222222"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#222222"))//确定按钮颜色
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleBgColor(Color.WHITE)
                .setDecorView(view)
                .setLayoutRes(R.layout.selcet_opition_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // Same custom layout and button wiring as the other city pickers.
                        TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        TextView select = (TextView) v.findViewById(R.id.select);
                        TextView show = (TextView) v.findViewById(R.id.select_show);
                        show.setText("选择城市");
                        //关闭
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        //确定
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                                pvOptions.returnData();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔倍数
                .build();
        //二级联动
        pvOptions.setPicker(options1Items, options2Items);
        // Only options3 goes unused here, as in showCityPickerView.
        pvOptions.show();
    }

    /***
     * 地址三级关联
     */
    public void showCityPickerView3(final ViewGroup view, final PickerUtils.OnSelectListener listener) {
        //选项选择器
        initJsonData();

        // Full three-level picker over the whole data set; options3Items.get(i).get(j) supplies
        // the area wheel for city j of province i, and the result is province, city and area text
        // joined by "-".
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.get(options1).getPickerViewText()
                        + "-"
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" +
                        options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                if (listener != null) {
                    listener.onSelect(opt1tx);
                }
            }
        }).setTitleText("选择城市")//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#222222"))//设置选中项的颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮颜色
                .setSubmitColor(Color.parseColor("#222222"))//确定按钮颜色
                .setContentTextSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleBgColor(Color.WHITE)
                .setDecorView(view)
                .setLayoutRes(R.layout.selcet_opition_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // Same custom layout and button wiring as the other city pickers.
                        TextView cancel = (TextView) v.findViewById(R.id.cancel);
                        TextView select = (TextView) v.findViewById(R.id.select);
                        TextView show = (TextView) v.findViewById(R.id.select_show);
                        show.setText("选择城市");
                        //关闭
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        //确定
                        select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                                pvOptions.returnData();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2.2f) //设置两横线之间的间隔倍数
                .build();
        //三级联动
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        // Unlike showCityPickerViewByName, no narrowing happens, so every province of the file is
        // listed.
        pvOptions.show();
    }

    /**
     * Reads province_data.json through FileUtils.getContent with the shared Activity and parses it
     * with Gson into ProvinceEntity objects, each with a city list and each city with an area
     * list. Every address picker calls this before building its wheels, so the three lists start
     * from the full data again even after showCityPickerViewByName narrowed them.
     */
    private void initJsonData() {//解析数据
        //把json文件中的数据全部解析出来，保存到cityBeanList中
        List<ProvinceEntity> cityBeanList = GsonUtils.gsonToList(FileUtils.getContent(context, "province_data.json"), ProvinceEntity.class);
        // Replaces the field with the parsed list itself instead of copying into it, so the
        // earlier list, narrowed or not, is discarded.
        options1Items = cityBeanList;
        //重新填充，保证二、三级数据与省份一一对应
        options2Items.clear();
        options3Items.clear();

        // Example: a file with 2 provinces, the first with 3 cities, gives options2Items.get(0) of
        // size 3 and options3Items.get(0) holding 3 area lists.
        for (int i = 0; i < cityBeanList.size(); i++) {//遍历省份
            ArrayList<ProvinceEntity.Citys> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<List<ProvinceEntity.Citys.Areas>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // Every province in the file needs a city list; a null one makes list.size() throw and
            // stops the parse.
            List<ProvinceEntity.Citys> list = cityBeanList.get(i).getCitylist();
            for (int c = 0; c < list.size(); c++) {//遍历该省份的所有城市
                ProvinceEntity.Citys city = list.get(c);
                cityList.add(city);//添加城市
                province_AreaList.add(list.get(c).getArealist());//添加该城市所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
    }

}
