/*
 * Saves, updates, removes and reads rows of the user table through the shared DBHelper, copying
 * fields between a DDApplication or LoginUser and named columns. Every method catches and prints
 * its own exceptions, so callers never see a failure. insertUser, updateUser and queryUser close
 * the shared handle when they finish, and the next DBHelper call reopens it through openDB.
 * deleteUser leaves the handle open.
 */
package com.lornelio.flowers.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.DDApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DBUserOperation {

	/**
	 * 插入数据
	 */
	public static void insertUser(Context c, DDApplication userInfo) {
		if (userInfo != null) {
			try {
				DBHelper db = DBHelper.getInstance(c);
				Cursor cursor = db
						.query("select * from " + DBHelper.TB_USER
								+ " where user_id= ?",
								new String[] { String.valueOf(userInfo.getUser_id()) });
				// Any existing row with the same user_id is removed first, so the insert leaves
				// one row per id. Saving user 42 twice leaves a single row holding the newer
				// values.
				if (cursor != null && cursor.getCount() > 0) {
					db.delete("delete from " + DBHelper.TB_USER
							+ " where user_id = ?",
							new Object[] { String.valueOf(userInfo.getUser_id()) });
				}

				ContentValues cv = new ContentValues();
				cv.put("token", userInfo.getToken());
				cv.put("user_id", userInfo.getUser_id());
				cv.put("phone", userInfo.getMobile());
				cv.put("nickname", userInfo.getNickname());
				cv.put("logo", userInfo.getUser_icon());
				// The boolean is stored as the text "true" or "false"; queryUser turns it back
				// with Boolean.valueOf.
				cv.put("login", String.valueOf(userInfo.isLogin()));
				cv.put("is_password", userInfo.getIs_password());
				cv.put("coinNum", userInfo.coinNum);
				cv.put("isPush", userInfo.isPush);
				cv.put("isAuth", userInfo.isAuth);
				cv.put("realName", userInfo.realName);
				cv.put("idCard", userInfo.idCard);
				cv.put("enterpriseName", userInfo.enterpriseName);
				cv.put("enterpriseAddress", userInfo.enterpriseAddress);
				cv.put("idCardFaceUrl", userInfo.idCardFaceUrl);
				cv.put("idCardBackUrl", userInfo.idCardBackUrl);
				cv.put("idCardPhotoUrl", userInfo.idCardPhotoUrl);
				cv.put("workCardUrl", userInfo.workCardUrl);
				cv.put("businessCardUrl", userInfo.businessCardUrl);
				db.insert(DBHelper.TB_USER, cv);

				// Skipped when an exception is thrown earlier, so the handle then stays open.
				db.closeDB();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保持UserInfo信息一致，在有修改的情况下，更新本地的信息
	 */
	public static void updateUser(Context c, DDApplication userInfo) {
		// The column set matches insertUser, but a user_id with no row is not created here; the
		// update then changes nothing.
		if (userInfo != null) {
			try {
				DBHelper db = DBHelper.getInstance(c);
				ContentValues cv = new ContentValues();

				cv.put("token", userInfo.getToken());
				cv.put("user_id", userInfo.getUser_id());
				cv.put("phone", userInfo.getMobile());
				cv.put("nickname", userInfo.getNickname());
				cv.put("logo", userInfo.getUser_icon());
				cv.put("login", String.valueOf(userInfo.isLogin()));
				cv.put("is_password", userInfo.getIs_password());
				cv.put("coinNum", userInfo.coinNum);
				cv.put("isPush", userInfo.isPush);
				cv.put("isAuth", userInfo.isAuth);
				cv.put("realName", userInfo.realName);
				cv.put("idCard", userInfo.idCard);
				cv.put("enterpriseName", userInfo.enterpriseName);
				cv.put("enterpriseAddress", userInfo.enterpriseAddress);
				cv.put("idCardFaceUrl", userInfo.idCardFaceUrl);
				cv.put("idCardBackUrl", userInfo.idCardBackUrl);
				cv.put("idCardPhotoUrl", userInfo.idCardPhotoUrl);
				cv.put("workCardUrl", userInfo.workCardUrl);
				cv.put("businessCardUrl", userInfo.businessCardUrl);
				// The user_id is passed as the String the getter returns, while insertUser wraps
				// it in String.valueOf.
				db.update(DBHelper.TB_USER, cv, "user_id= ?",
						new String[] { userInfo.getUser_id() });

				db.closeDB();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除该用户的信息
	 */
	public static void deleteUser(Context c, String uid) {
		// Nothing happens when StringCheck.StringNull reports the id.
		if (!StringCheck.StringNull(uid)) {
			try {
				DBHelper db = DBHelper.getInstance(c);
				db.delete("delete from " + DBHelper.TB_USER
						+ " where user_id = ?",
						new Object[] { String.valueOf(uid) });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 查询数据库中的user信息
	 */
	public static List<LoginUser> queryUser(Context c) {
		// Returned even after an exception, holding whichever rows were mapped before it; an empty
		// table gives an empty list.
		List<LoginUser> users = new ArrayList<LoginUser>();
		LoginUser user;
		try {
			DBHelper db = DBHelper.getInstance(c);
			Cursor cursor = db.query("select * from " + DBHelper.TB_USER);
			if (cursor != null && cursor.getCount() > 0) {
				// The cursor starts before the first row, so moveToNext visits each row exactly
				// once.
				while (cursor.moveToNext()) {
					user = new LoginUser();
					user.setToken(cursor.getString(cursor
							.getColumnIndex("token")));
					user.setUser_id(cursor.getString(cursor
							.getColumnIndex("user_id")));
					user.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
					user.setNickname(cursor.getString(cursor
							.getColumnIndex("nickname")));
					user.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
					// Boolean.valueOf gives true only for "true" in any letter case; null or any
					// other text gives false.
					user.setLogin(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("login"))));
					// login_type and is_member are read here but never written by insertUser or
					// updateUser.
					user.setLogin_type(cursor.getString(cursor
							.getColumnIndex("login_type")));
					user.setIs_member(cursor.getString(cursor
							.getColumnIndex("is_member")));
					user.setIs_password(cursor.getString(cursor
							.getColumnIndex("is_password")));
					user.coinNum = cursor.getInt(cursor
							.getColumnIndex("coinNum"));
					user.isPush = cursor.getString(cursor
							.getColumnIndex("isPush"));
					user.isAuth = cursor.getString(cursor
							.getColumnIndex("isAuth"));
					user.realName = cursor.getString(cursor
							.getColumnIndex("realName"));
					user.idCard = cursor.getString(cursor
							.getColumnIndex("idCard"));
					user.enterpriseName = cursor.getString(cursor
							.getColumnIndex("enterpriseName"));
					user.enterpriseAddress = cursor.getString(cursor
							.getColumnIndex("enterpriseAddress"));
					user.idCardFaceUrl = cursor.getString(cursor
							.getColumnIndex("idCardFaceUrl"));
					user.idCardBackUrl = cursor.getString(cursor
							.getColumnIndex("idCardBackUrl"));
					user.idCardPhotoUrl = cursor.getString(cursor
							.getColumnIndex("idCardPhotoUrl"));
					user.businessCardUrl = cursor.getString(cursor
							.getColumnIndex("businessCardUrl"));
					user.workCardUrl = cursor.getString(cursor
							.getColumnIndex("workCardUrl"));
					users.add(user);
				}
			}
			// Reverses the order the cursor returned; rows read as A, B, C come back as C, B, A.
			Collections.reverse(users);
			db.closeDB();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return users;
	}
}
