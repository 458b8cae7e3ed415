/*
 * Builds a horizontal tab strip: item views are inflated into one TableRow inside this
 * TableLayout, and each item's tag holds its index in that row. Taps go through onClick, which
 * marks the tapped child selected and records the current and previous index. A new tab flips a
 * bound ViewAnimator and informs the focus listener; tapping the current tab again informs the
 * item-click listener instead. Layout ids must be set through a constructor, setView or
 * setViewLayouts before the addItem variants that rely on them. m_items keeps the added views for
 * setEnabled and getViewByPosition.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.Utils;

import java.util.Vector;

/**
 * 实现了一个TAB容器，选中的Item使用View.setSelected标记。
 * <code>
 * TabView tab=new TabView(...);
 * tab.fillViews(R.layout.tab,5);
 * </code>
 * */
public class TabView extends TableLayout implements View.OnClickListener
{
	/**
	 * The only row; every tab is its child, so a child's position equals the tag given in
	 * addItem(View).
	 */
	private TableRow				m_container;
	private Vector<View>			m_items;
	/**
	 * -1 means no tab has been selected yet; the same holds for m_lastFocusedItem.
	 */
	private int						m_focusedItem = -1;
	private int						m_lastFocusedItem = -1;
	private ViewAnimator			m_bindingView;
	private OnTabFocusChangedListener	m_tabFocusChangedlistener;
	private OnTabItemClickListener m_tabItemClickedListener;
	private int 					m_layoutHeader,m_layoutBody,m_layoutFooter;	
	private int m_itemLayout,m_imageId,m_textId;
	
	/** 创建一个TAB容器 */
	public TabView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		m_container = new TableRow(context);
		addView(m_container);
		m_items = new Vector<View>();

	}
	
	public TabView(Context context, AttributeSet attrs,int itemLayout,int textId,int imageId){
		this(context, attrs);
		m_itemLayout=itemLayout;
		m_textId = textId;
		m_imageId=imageId;
	}
	public TabView(Context context, AttributeSet attrs,int itemLayout,int textId){
		this(context, attrs,itemLayout,textId,0);
	}
	public void setView(int itemLayout,int textId,int imageId){
		 m_itemLayout=itemLayout;
		 m_textId = textId;
		 m_imageId=imageId;
		 
	}
	/** 用layout填充tab */
	public void fillViews(int layout, int count){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view=null;
		for (int i = 0; i < count; i++)
		{
			// Inflating with a null parent means the layout's own root layout params are not
			// applied.
			view = inflater.inflate(layout, null);
			addItem(view);
		}
	}

	public void setViewLayouts(int layoutHead, int layoutBody, int layoutFooter){
		m_layoutHeader=layoutHead;
		m_layoutBody=layoutBody;
		m_layoutFooter=layoutFooter;
	}
	
	public View getViewByPosition(int pos)
	{
		// An out-of-range pos throws ArrayIndexOutOfBoundsException from Vector.get.
		return m_items!=null?m_items.get(pos):null;
	}

	private void addItem(View view){
		// The tag is read before the view is added, so the first item gets 0, the second 1, and so
		// on; onClick reads it back as the tab index.
		view.setTag(m_container.getChildCount());
		m_container.addView(view);
		view.setOnClickListener(this);
		// The public addItem variants repeat this check after calling here, so a view is stored
		// only once.
		if (!m_items.contains(view))
		{
			m_items.add(view);
		}
	}

	public View addItem(String text)
	{		 
		View temp=null;
		// Returns null and adds nothing when no item layout has been set.
		if (m_itemLayout!=0) {
			temp=LayoutInflater.from(getContext()).inflate(m_itemLayout,m_container,false);
			addItem(temp);			
			if (m_textId!=0) {
				((TextView)temp.findViewById(m_textId)).setText(text);
			}else {
				// With no text id, the text is applied only if the root itself is a TextView;
				// otherwise it is dropped.
				if (temp instanceof TextView) {
					((TextView)temp).setText(text);
				}
			}
			if (!m_items.contains(temp)){
				m_items.add(temp);
			}
		}
		return temp;
	}

	public View addItem(int textId)
	{
		return addItem(getContext().getString(textId));
	}

	public View addItem(int textId, int imageId){
		View temp = addItem(textId);
		if (temp!=null&&m_imageId!=0){
			((ImageView)temp.findViewById(m_imageId)).setImageResource(imageId);
			}		
		if (!m_items.contains(temp))
		{
			m_items.add(temp);
		}
		return temp;
	}
	
	public void addItems(int[]text){
		// Example: four entries put index 0 in the header layout, 1 and 2 in the body layout, and
		// 3 in the footer layout. A single entry gets only the header.
		if (m_layoutHeader!=0) {//head,body,footer结构显示
			addItem(m_layoutHeader, R.id.flight_textview, text[0]);
			for (int i = 1; i < text.length-1; i++) {
				addItem(m_layoutBody, 0, text[i]);
			}
			if (text.length>1) 
				addItem(m_layoutFooter, R.id.right_text, text[text.length-1]);
		}else {			
			for (int dra : text)
			{
				addItem(dra);
			}
		}
	}
	
	public void addItems(int textId,int text[],int imageId, int image[])
	{
		

		if (m_layoutHeader!=0) {//head,body,footer结构显示
			// image must be at least as long as text, since both arrays are read at the same
			// indexes.
			addItem(m_layoutHeader, textId, text[0],imageId,image[0]);
			for (int i = 1; i < text.length-1; i++) {
				addItem(m_layoutBody, textId, text[i],imageId,image[i]);
			}
			if (text.length>1) 
			addItem(m_layoutFooter, textId, text[text.length-1],imageId,image[text.length-1]);			
		}else {
			// With no header layout, every entry uses m_itemLayout.
			for (int i = 0; i < text.length; i++) {
				addItem(m_itemLayout, textId, text[i],imageId,image[i]);
			}			
		}

	}

	public View addItem(int layoutId, int textId, int text) {
		View v = LayoutInflater.from(getContext()).inflate(layoutId, m_container, false);
		addItem(v);
		// A textId of 0 means the inflated root itself must be the TextView.
		TextView textView=(textId==0)?(TextView)v:(TextView)v.findViewById(textId);
		textView.setText(text);
		if (!m_items.contains(v)) {
			m_items.add(v);
		}
		return v;
	}
	
	public View addItem(int layoutId, int textId, int text, int imageId,int image)
	{
		View v = LayoutInflater.from(getContext()).inflate(layoutId, m_container, false);
		addItem(v);
		// A text of 0 leaves the text alone. A textId not found in the view falls back to the
		// root.
		if (text!=0) {
			TextView textView=(textId==0)?(TextView)v:(TextView)v.findViewById(textId);
			if (textView==null)textView=(TextView)v;
			textView.setText(text);
		}
		// The image is set only when both the view id and the drawable id are nonzero.
		if (imageId!=0&&image!=0) 
			((ImageView)v.findViewById(imageId)).setImageResource(image);

		if (!m_items.contains(v)){
			m_items.add(v);
		}
		return v;
	}

	public void setOnTabFocusChangedListener(OnTabFocusChangedListener listener)
	{
		this.m_tabFocusChangedlistener = listener;
	}

	public void setOnTabItemClickListener(OnTabItemClickListener listener)
	{
		this.m_tabItemClickedListener = listener;
	}

	public void bindView(ViewAnimator animator)
	{
		this.m_bindingView = animator;
	}

	public void setSelection(int pos)
	{
		// Goes through onClick, so listeners fire just as for a user tap; pos is a child position
		// in the row.
		onClick(m_container.getChildAt(pos));
	}
	
	public int getSelection()
	{
		return m_focusedItem;
	}
	
	public int getLastSelection(){
		return m_lastFocusedItem;
	}

	private void changeFocus(View view)
	{
		int len=m_container.getChildCount();
		View temp;
		for (int i = 0; i < len; i++)
		{
			temp=m_container.getChildAt(i);
			// Only the given view ends up selected; a view that is not a child leaves every tab
			// unselected.
			temp.setSelected(temp==view);
		}
	}

	@Override
	public void onClick(View view)
	{
		// A disabled TabView ignores both taps and setSelection.
		if (!this.isEnabled())
		{
			return;
		}
		changeFocus(view);
		Object o = view.getTag();
		// The selection styling has already changed by this point, but indexes and listeners stay
		// untouched for an untagged view.
		if (o == null || !(o instanceof Integer))
		{
			return;
		}
		int cur = Utils.convertToInt(o, 0);
		// Example: with tab 1 focused, tapping tab 3 sets last to 1 and focused to 3, and the
		// focus listener gets (3, 1). Tapping tab 3 again reaches only the item-click listener.
		if (m_focusedItem != cur)
		{
			m_lastFocusedItem=m_focusedItem;
			m_focusedItem = cur;	
			notifyTabFocusChanged(view, cur,m_lastFocusedItem);
		}
		else
		{
			if (m_tabItemClickedListener != null)
			{
				m_tabItemClickedListener.onTabItemClicked(this, view, cur);
			}
		}
	}
	
	/**
	 * Re-selecting the previous tab swaps current and last, so two calls in a row return to the
	 * starting tab.
	 */
	public void back(){
		if (m_lastFocusedItem != -1) {
			setSelection(m_lastFocusedItem);
		}
	}

	private void notifyTabFocusChanged(View view, int newFocus,int oldFocus)
	{
		if (m_bindingView != null){
			// The animator's children must follow the tab order, because the tab index is used as
			// the child index.
			m_bindingView.setDisplayedChild(newFocus);
		}
		if (m_tabFocusChangedlistener != null)
		{
			m_tabFocusChangedlistener.onTabFoucsChanged(this, view, newFocus,oldFocus);
		}
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		int len = m_items.size();
		View view;
		for (int i = 0; i < len; i++)
		{
			view = m_items.get(i);
			// addItem(int,int) may have stored a null item
			if (view!=null){
				view.setEnabled(enabled);
				// Clearing the listener when disabled stops items from reaching onClick at all.
				view.setOnClickListener(enabled?this:null);	
			}
		}
	}

	public interface OnTabFocusChangedListener
	{
		public void onTabFoucsChanged(TabView tab, View newFocus, int index, int lastIndex);
	}
	
	public interface OnTabItemClickListener{
		public void onTabItemClicked(TabView tab,View item, int index);
	}

}
