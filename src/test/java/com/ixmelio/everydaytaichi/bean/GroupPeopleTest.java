/*
 * Sorts six members with the activity's inner PinyinComparator, then binds a section head for each
 * position through GroupPeopleAdapter and compares names and heads as space-joined strings. The
 * expected order puts Latin and pinyin-derived names alphabetically under their first letters,
 * then the leader, whose pinyin is preset to "组长", and last the name that starts with a digit,
 * headed "#".
 */
package com.ixmelio.everydaytaichi.bean;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.activity.group.GroupPeopleActivity;
import com.ixmelio.everydaytaichi.adapter.GroupPeopleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The member list sorts by the pinyin derived from each name and heads sections with its letter.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPeopleTest {

    private static GroupPeople member(String name, boolean leader) {
        GroupPeople p = new GroupPeople();
        p.setJurisdiction(leader ? "组长" : "成员");
        // Only the leader gets a preset pinyin, set before the name; for the others the test
        // expects the pinyin to be derived, which the last assertion checks ("zhangsan" for 张三).
        if (leader) {
            p.setPinyin("组长");
        }
        p.setName(name);
        return p;
    }

    @Test
    public void membersSortByPinyinWithSectionHeads() {
        List<GroupPeople> list = new ArrayList<>();
        for (String n : new String[]{"张三", "123", "王五", "Bob", "李四"}) {
            list.add(member(n, false));
        }
        list.add(member("赵六", true));
        // get() without setup never runs onCreate; an instance is needed only to build the inner
        // comparator.
        GroupPeopleActivity activity = Robolectric.buildActivity(GroupPeopleActivity.class).get();
        Collections.sort(list, activity.new PinyinComparator());

        GroupPeopleAdapter adapter = new GroupPeopleAdapter(list, new Handler());
        StringBuilder names = new StringBuilder(), heads = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            TextView head = new TextView(RuntimeEnvironment.getApplication());
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // head TextView.
            adapter.onBindHeaderViewHolder(new RecyclerView.ViewHolder(head) {
            }, i);
            names.append(list.get(i).getName()).append(' ');
            heads.append(head.getText()).append(' ');
        }
        assertEquals("Bob 李四 王五 张三 赵六 123 ", names.toString());
        assertEquals("B L W Z 组长 # ", heads.toString());
        assertEquals("zhangsan", list.get(3).getPinyin());
    }
}
