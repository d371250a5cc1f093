package com.quanovex.devframework.webplatform.service.core.dao.define;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.service.core.pojo.UserForm;

/**
 * Data-access contract for users: count, page, get, add and modify, with no delete. getUser takes
 * AccountArg.Get, so a user is looked up with the same argument used to fetch an account.
 */
public interface UserDao {
    long getUserCount(UserArg.Search form);

    Page<User> findUserPage(UserArg.Search form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    User getUser(AccountArg.Get form);

    int addUser(UserForm.Add form);

    int modifyUser(UserForm.Modify form);
}
