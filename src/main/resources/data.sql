-- 仓库（dept）：登录替身的用户以其ID为数据权限
INSERT IGNORE INTO sys_dept (dept_id, name, enabled, sub_count, dept_sort) VALUES (1, '仓库', 1, 0, 1);

-- 定时任务：每个任务方法一行，默认暂停；is_pause 设为 0 并重启程序即按 cron 执行
INSERT IGNORE INTO sys_quartz_job (job_id, job_name, bean_name, method_name, cron_expression, is_pause) VALUES
(1, '空箱回库', 'hkxTask', 'hkxTask', '0/30 * * * * ?', 1),
(2, '收货任务', 'asnTask', 'asnTask', '0/30 * * * * ?', 1),
(3, '拣货任务', 'pickTask', 'pickTask', '0/30 * * * * ?', 1),
(4, '滚筒任务', 'gtcTask', 'gtcTask', '0/30 * * * * ?', 1),
(5, '测试任务', 'testTask', 'TestTask2', '0/30 * * * * ?', 1);
