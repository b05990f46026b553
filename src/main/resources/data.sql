-- 仓库（dept）：登录替身的用户以其ID为数据权限
INSERT IGNORE INTO sys_dept (dept_id, name, enabled, sub_count, dept_sort) VALUES (1, '仓库', 1, 0, 1);
