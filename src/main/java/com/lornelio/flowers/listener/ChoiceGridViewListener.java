package com.lornelio.flowers.listener;

/**
 * Per the javadoc, line is the row index and row is the column index.
 */
public interface ChoiceGridViewListener {
	/**
	 * 获取选中的GridView的行列值
	 * @param line 选中的GridView的行号
	 * @param row 选中的GridView的列号
	 */
	public void getChoiceContent(int line, int row);
}
