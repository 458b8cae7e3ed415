/*
 * Lets the user choose how many adults and children travel, shows both counts, and hands them back
 * to the calling screen. onCreate finds the views, makes this activity their click listener, loads
 * counts and button flags from the "personType" extra (or 1 adult and 0 children), then paints the
 * buttons. Each plus or minus click changes a count, lets checkNum recompute the four enabled
 * flags from the new counts, may take the change back when a flag forbids it, and repaints.
 * Confirm packs counts and flags under the same "personType" key and finishes with RESULT_OK.
 */
package com.velralio.flight.activity.global;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.entity.CtripIFlightPersonNum;
import com.velralio.payment.utils.PaymentUtil;

@SuppressLint({ "InlinedApi", "NewApi" })
public class GlobalSelectPersonActivity extends BaseVolleyActivity implements PaymentUtil.IValueSelectorListener
{

	// Enabled state of the adult plus button, written by checkNum or copied from the incoming
	// extra, and read when painting the buttons and when building the result; the next three flags
	// work the same way for their buttons.
	private boolean adultNumAdd_button = true;

	private boolean adultNumMinus_button = false;

	private boolean childrenNumAdd_button = true;

	private boolean childrenNumMinus_button = false;

	private TextView adultNum, childrenNum, commit;

	private ImageView adultNumAdd, adultNumMinus, childrenNumAdd, childrenNumMinus;

	// Counts on screen; the bounds checks in onClick keep them within 1..9 adults and 0..6
	// children.
	private int currentAdultNum, currentChildrenNum;

	private static final int MAX_CHILDREN_NUM = 6;

	private static final int MIN_NUM_ADULT = 1;

	private static final int MIN_NUM_CHILDREN = 0;

	private static final int MAX_ADULT_NUM = 9;

	private static final int VALUE_SELECT_CHILDREN_AGE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHeader("乘客选择");
		findAllView();
		setListener();
		// Must run after findAllView, because it writes the counts into the text views; the icons
		// are painted only afterwards, once the flags are loaded.
		initRoomPersonData(getIntent().getExtras());
		setAddorMinuPersonNumImg();
	}

	@Override
	protected void initContentView()
	{
		setContentView(R.layout.global_select_person);
	}

	/**
	 * 获取上一页面传递过来的数据
	 * 
	 * @param bundle
	 */
	private void initRoomPersonData(Bundle bundle)
	{
		// With no extras at all, an empty bundle is used so the defaults below apply.
		if (bundle == null)
			bundle = new Bundle();
		if (bundle != null)
		{
			CtripIFlightPersonNum personType = (CtripIFlightPersonNum) bundle.getSerializable("personType");
			if (personType == null)
			{
				// With no extra, only the counts are taken from this default object; the flag
				// fields already start with the same values from their initializers.
				personType = new CtripIFlightPersonNum();
				personType.adultNum = 1;
				personType.childNum = 0;
				personType.adultNumAdd_button = true;
				personType.adultNumMinus_button = false;
				personType.childrenNumAdd_button = true;
				personType.childrenNumMinus_button = false;
			}
			else
			{
				// A passed-in state also restores the button flags, so a reopened screen enables
				// the same buttons as before.
				adultNumAdd_button = personType.adultNumAdd_button;
				adultNumMinus_button = personType.adultNumMinus_button;
				childrenNumAdd_button = personType.childrenNumAdd_button;
				childrenNumMinus_button = personType.childrenNumMinus_button;
			}

			currentAdultNum = personType.adultNum;
			currentChildrenNum = personType.childNum;

			// 成人信息
			adultNum.setText(currentAdultNum + "人");
			// 儿童数据
			childrenNum.setText(currentChildrenNum + "人");

		}
	}

	@Override
	public void onClick(View v)
	{
		// Clicks are ignored while the window is locked.
		if (isWindowLocked())
			return;
		switch (v.getId())
		{
		case R.id.common_head_back:
			back();
			break;
		case R.id.global_hotel_restruct_select_person_adult_minus:// 成人减
			// 最大九个人，最小一个人
			if (currentAdultNum > MIN_NUM_ADULT)
			{
				currentAdultNum--;
			}
			// 判断加减按钮是否可用
			checkNum("成人", currentAdultNum, currentChildrenNum);
			// 减按钮不可用时，按条件撤销本次减少
			if (!adultNumMinus_button)
			{
				// The decrement is undone only with more than one adult and twice the adults above
				// children plus one. E.g. 2 adults, 0 children: adults drop to 1, checkNum turns
				// minus off, but 1 is not above 1, so the drop stands.
				if (currentAdultNum > 1 && (currentAdultNum) * 2 > (currentChildrenNum + 1))
				{
					currentAdultNum++;
				}
			}

			// 减后当前状态
			adultNum.setText(currentAdultNum + "人");
			break;

		case R.id.global_hotel_restruct_select_person_adult_add:// 成人加
			// 最大九个人，最少一个人
			if (currentAdultNum < MAX_ADULT_NUM)
			{
				currentAdultNum++;
			}
			// 判断加减按钮是否可用
			checkNum("成人", currentAdultNum, currentChildrenNum);
			// 成人加最大时，直接增加成人对数据影响已经超过9人。
			if (!adultNumAdd_button)// 加号已经是不可以的时候
			{
				// Undoes the increment when the new adult pushes the total past 9. E.g. 5 adults,
				// 4 children: adults become 6, the total is 10, plus is turned off, and adults go
				// back to 5.
				if (currentAdultNum != MAX_ADULT_NUM)// 成人数为9时不需要减一
				{
					if (currentAdultNum + currentChildrenNum > 9)// 总人数超过9的时候
					{
						currentAdultNum--;
					}
				}

			}
			// 加后当前状态
			adultNum.setText(currentAdultNum + "人");
			break;
		case R.id.global_hotel_restruct_select_person_children_minus:// 儿童减
			// 最小零个人
			if (currentChildrenNum > MIN_NUM_CHILDREN)
			{
				currentChildrenNum--;
			}

			checkNum("儿童", currentAdultNum, currentChildrenNum);
			// 减按钮不可用但儿童数不为0时，撤销本次减少
			if (!childrenNumMinus_button)
			{
				// The decrement is undone only if the count is still above zero.
				if (currentChildrenNum != MIN_NUM_CHILDREN)// 儿童减过后不为0
				{
					currentChildrenNum++;
				}

			}
			// 儿童数据
			childrenNum.setText(currentChildrenNum + "人");
			break;
		case R.id.global_hotel_restruct_select_person_children_add:// 儿童加
			if (currentChildrenNum < MAX_CHILDREN_NUM)
			{
				currentChildrenNum++;
			}
			// 判断加减按钮是否可用
			checkNum("儿童", currentAdultNum, currentChildrenNum);
			// 儿童加最大时候
			if (!childrenNumAdd_button)// 儿童加按钮不可用时
			{
				// Two separate checks, each able to take one child back: the total above 9, or
				// children above twice the adults. E.g. 1 adult, 2 children: children become 3,
				// plus is turned off, 3 exceeds 2, so the count returns to 2.
				if (currentAdultNum + currentChildrenNum > 9)// 儿童数据影响已经超过9人。
				{
					currentChildrenNum--;
				}

				if (currentChildrenNum > currentAdultNum * 2)// 儿童超过成人的两倍
				{
					currentChildrenNum--;
				}
			}

			// 儿童加后
			childrenNum.setText(currentChildrenNum + "人");

			break;
		case R.id.global_hotel_restruct_select_person_ok:// 确认
			getCheckinResult();
			break;
		}
		// Runs after every click, back and confirm included, so the icons match the flags just
		// computed.
		setAddorMinuPersonNumImg();
		super.onClick(v);
	}

	/**
	 * 转换成int型
	 * 
	 * @param value
	 * @param defaultValue
	 * @return
	 */
	public static int convertToInt(Object value, int defaultValue)
	{
		// Null, blank text, or the exact string "null" give the default.
		if (value == null || "".equals(value.toString().trim()) || "null".equals(value))
		{
			return defaultValue;
		}

		try
		{
			// Parses as an integer first; on failure parses as a double and truncates, e.g. "3.7"
			// gives 3; if both fail the default comes back unchanged.
			defaultValue = Integer.valueOf(value.toString());
		}
		catch (Exception e1)
		{
			try
			{
				defaultValue = Double.valueOf(value.toString()).intValue();
			}
			catch (Exception e2)
			{

			}
		}
		return defaultValue;
	}

	/**
	 * 设置增加或者减少成人、儿童的图标
	 */
	private void setAddorMinuPersonNumImg()
	{
		// Each button gets both its enabled state and the matching normal or disabled image from
		// its flag.
		adultNumAdd.setEnabled(adultNumAdd_button);
		adultNumMinus.setEnabled(adultNumMinus_button);
		childrenNumMinus.setEnabled(childrenNumMinus_button);
		childrenNumAdd.setEnabled(childrenNumAdd_button);

		if (adultNumAdd_button)
		{
			adultNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_normal);
		}
		else
		{
			adultNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_disable);
		}

		if (adultNumMinus_button)
		{
			adultNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_normal);
		}
		else
		{
			adultNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_disable);
		}

		if (childrenNumMinus_button)
		{
			childrenNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_normal);
		}
		else
		{
			childrenNumMinus.setImageResource(R.drawable.global_hotel_restruct_person_minus_disable);
		}

		if (childrenNumAdd_button)
		{
			childrenNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_normal);
		}
		else
		{
			childrenNumAdd.setImageResource(R.drawable.global_hotel_restruct_person_add_disable);
		}
	}

	/**
	 * 判断人数的增加或者减少，按钮是否可以
	 * 
	 * @param type
	 * @param currentAdultNum
	 * @param currentChildrenNum
	 */
	private void checkNum(String type, int currentAdultNum, int currentChildrenNum)
	{
		// 先全部置为可用
		adultNumAdd_button = true;// 成人num
		// All four flags start on and every rule below can only turn one off, so the rules do not
		// depend on their order; the parameters shadow the count fields, so the values passed in
		// are judged.
		adultNumMinus_button = true;
		childrenNumAdd_button = true;// 儿童num
		childrenNumMinus_button = true;

		if (currentAdultNum >= 9)
		{
			adultNumAdd_button = false;
			childrenNumAdd_button = false;
		}
		if (currentAdultNum * 2 <= currentChildrenNum)
		{
			adultNumMinus_button = false;
		}

		// Adult count is the divisor here and must not be 0. E.g. 2 adults, 3 children: 4 <= 4 and
		// 3 % 2 = 1, so adult minus is turned off.
		if (currentChildrenNum > 1 && (currentAdultNum * 2 <= currentChildrenNum + 1))
		{
			if (currentChildrenNum % currentAdultNum > 0)
			{
				adultNumMinus_button = false;
			}

		}

		if (currentAdultNum <= MIN_NUM_ADULT)
		{
			adultNumMinus_button = false;
		}

		if (currentChildrenNum <= MIN_NUM_CHILDREN)
		{
			childrenNumMinus_button = false;
		}

		// Children may be at most twice the adults; at that limit children plus is turned off.
		if (currentChildrenNum >= currentAdultNum * 2)
		{
			childrenNumAdd_button = false;
		}

		// A total of 9 turns off both plus buttons, e.g. 3 adults and 6 children.
		if (currentAdultNum + currentChildrenNum >= 9)
		{
			adultNumAdd_button = false;
			childrenNumAdd_button = false;
		}
	}

	/**
	 * 初始化所有的view
	 */
	private void findAllView()
	{
		adultNumAdd = (ImageView) this.findViewById(R.id.global_hotel_restruct_select_person_adult_add);
		adultNumMinus = (ImageView) this.findViewById(R.id.global_hotel_restruct_select_person_adult_minus);
		adultNum = (TextView) this.findViewById(R.id.global_hotel_restruct_select_person_adultnum);
		childrenNumAdd = (ImageView) this.findViewById(R.id.global_hotel_restruct_select_person_children_add);
		childrenNumMinus = (ImageView) this.findViewById(R.id.global_hotel_restruct_select_person_children_minus);
		childrenNum = (TextView) this.findViewById(R.id.global_hotel_restruct_select_person_childrennum);

		commit = (TextView) findViewById(R.id.global_hotel_restruct_select_person_ok);
	}

	/**
	 * 为控件设置监听
	 */
	private void setListener()
	{
		adultNumAdd.setOnClickListener(this);
		adultNumMinus.setOnClickListener(this);
		childrenNumAdd.setOnClickListener(this);
		childrenNumMinus.setOnClickListener(this);
		commit.setOnClickListener(this);
	}

	/**
	 * 获取选取的信息数据,并返回
	 */
	private void getCheckinResult()
	{
		Intent intent = new Intent();
		CtripIFlightPersonNum personType = new CtripIFlightPersonNum();
		// The result carries counts and flags, so initRoomPersonData can restore the same screen
		// when this state is passed back in.
		personType.adultNum = currentAdultNum;

		personType.childNum = currentChildrenNum;
		personType.adultNumAdd_button = adultNumAdd_button;
		personType.adultNumMinus_button = adultNumMinus_button;
		personType.childrenNumAdd_button = childrenNumAdd_button;
		personType.childrenNumMinus_button = childrenNumMinus_button;

		Bundle b = new Bundle();
		b.putSerializable("personType", personType);
		intent.putExtras(b);
		// RESULT_OK with the packed extra, then finish returns control to the caller.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onValueSelected(int id, Object... values)
	{
		switch (id)
		{
		case VALUE_SELECT_CHILDREN_AGE:// 选择儿童年龄
			// values[0] is converted with 0 as fallback; the number is not kept anywhere.
			convertToInt(values[0], MIN_NUM_CHILDREN);
			break;
		}
	}
}
