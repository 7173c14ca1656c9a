-- hbsunny: the app's prebuilt SQLite database. The build runs
--   sqlite3 target/generated-res/raw/hbsunny < src/main/sql/hbsunny.sql
-- and ships the result as res/raw/hbsunny; DatabaseHelper copies it to
-- context.getDatabasePath("hbsunny_db") on first use.
-- Tables hold the dictionaries and regions the DAOs read (filled here) and the
-- local caches and records the app writes (empty here).

-- 公用代码表. item_id is unique over the whole table, not only within its group:
-- ConstantDicDao.queryNation(id) and queryPositionst(id) look an item_id up in
-- every group.
create table hr_constant_dic (
	pkid integer primary key,
	group_id text,
	item_id text,
	item_name text
);

-- 性别
insert into hr_constant_dic (group_id, item_id, item_name) values ('XBDM', '1', '男');
insert into hr_constant_dic (group_id, item_id, item_name) values ('XBDM', '2', '女');

-- 证件类型
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZJLXDM', '11', '居民身份证');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZJLXDM', '12', '护照');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZJLXDM', '13', '军官证');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZJLXDM', '14', '港澳居民来往内地通行证');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZJLXDM', '15', '台湾居民来往大陆通行证');

-- 民族 (the letter codes of GB/T 3304)
insert into hr_constant_dic (group_id, item_id, item_name) values ('NATIONAL', 'HA', '汉族');
insert into hr_constant_dic (group_id, item_id, item_name) values ('NATIONAL', 'HU', '回族');
insert into hr_constant_dic (group_id, item_id, item_name) values ('NATIONAL', 'MG', '蒙古族');
insert into hr_constant_dic (group_id, item_id, item_name) values ('NATIONAL', 'ZA', '藏族');
insert into hr_constant_dic (group_id, item_id, item_name) values ('NATIONAL', 'UG', '维吾尔族');
insert into hr_constant_dic (group_id, item_id, item_name) values ('NATIONAL', 'MH', '苗族');
insert into hr_constant_dic (group_id, item_id, item_name) values ('NATIONAL', 'TJ', '土家族');

-- 学历
insert into hr_constant_dic (group_id, item_id, item_name) values ('XLDM', '21', '博士');
insert into hr_constant_dic (group_id, item_id, item_name) values ('XLDM', '22', '硕士');
insert into hr_constant_dic (group_id, item_id, item_name) values ('XLDM', '23', '本科');
insert into hr_constant_dic (group_id, item_id, item_name) values ('XLDM', '24', '大专');
insert into hr_constant_dic (group_id, item_id, item_name) values ('XLDM', '25', '中专/中技');
insert into hr_constant_dic (group_id, item_id, item_name) values ('XLDM', '26', '高中');
insert into hr_constant_dic (group_id, item_id, item_name) values ('XLDM', '27', '初中及以下');

-- 月薪 (JsonParser.getResumeDetail turns a resume salary of "00" into "99", 面议)
insert into hr_constant_dic (group_id, item_id, item_name) values ('FPay', '01', '1000元以下');
insert into hr_constant_dic (group_id, item_id, item_name) values ('FPay', '02', '1000-2000元');
insert into hr_constant_dic (group_id, item_id, item_name) values ('FPay', '03', '2000-3000元');
insert into hr_constant_dic (group_id, item_id, item_name) values ('FPay', '04', '3000-5000元');
insert into hr_constant_dic (group_id, item_id, item_name) values ('FPay', '05', '5000-8000元');
insert into hr_constant_dic (group_id, item_id, item_name) values ('FPay', '06', '8000元以上');
insert into hr_constant_dic (group_id, item_id, item_name) values ('FPay', '99', '面议');

-- 到岗时间: the same five rows ConstantDicDao.updateEntryTime writes again
insert into hr_constant_dic (group_id, item_id, item_name) values ('ENTRYTIME', '115', '随时');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ENTRYTIME', '116', '一周');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ENTRYTIME', '117', '两周');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ENTRYTIME', '118', '一个月');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ENTRYTIME', '119', '一个月以上');

-- 行业 (listed by pkid)
insert into hr_constant_dic (group_id, item_id, item_name) values ('HYDM', '41', '计算机/互联网');
insert into hr_constant_dic (group_id, item_id, item_name) values ('HYDM', '42', '电子/通信');
insert into hr_constant_dic (group_id, item_id, item_name) values ('HYDM', '43', '机械/制造');
insert into hr_constant_dic (group_id, item_id, item_name) values ('HYDM', '44', '金融/银行/保险');
insert into hr_constant_dic (group_id, item_id, item_name) values ('HYDM', '45', '房地产/建筑');
insert into hr_constant_dic (group_id, item_id, item_name) values ('HYDM', '46', '批发/零售');
insert into hr_constant_dic (group_id, item_id, item_name) values ('HYDM', '47', '教育/培训');
insert into hr_constant_dic (group_id, item_id, item_name) values ('HYDM', '48', '医疗/卫生');

-- 职位类别. queryAllPositionCategory lists them by pkid descending, so they go in
-- last first. They precede the position names, so queryAllPositions returns the
-- category row ahead of its names.
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM', '36', '餐饮/服务');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM', '35', '生产/技工');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM', '34', '行政/人事');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM', '33', '财务/会计');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM', '32', '销售/市场');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM', '31', '计算机/IT');

-- 职位名称: group ZWLBDM_<category item_id>
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_31', '3101', '软件工程师');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_31', '3102', '网页设计师');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_31', '3103', '测试工程师');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_31', '3104', '网络管理员');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_32', '3201', '销售代表');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_32', '3202', '市场专员');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_32', '3203', '客户经理');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_33', '3301', '会计');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_33', '3302', '出纳');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_33', '3303', '财务经理');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_34', '3401', '行政专员');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_34', '3402', '人事专员');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_34', '3403', '前台/文员');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_35', '3501', '普工/操作工');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_35', '3502', '质检员');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_35', '3503', '电工');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_35', '3504', '机械工程师');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_36', '3601', '服务员');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_36', '3602', '厨师');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_36', '3603', '保安');
insert into hr_constant_dic (group_id, item_id, item_name) values ('ZWLBDM_36', '3604', '司机');

-- 地区. city_id: three digits a province, four a city of province 010 (湖北省),
-- six a district of that city. Provinces (queryAllProvinces: 籍贯) have pkid
-- below 355. RegionDao reads the home province's cities and districts as the
-- rows from pkid 355 up: queryGdProvinces lists its cities (length 4, starting
-- with 0, except 0106, so 0106 is not used), queryGdCitys(id) a city and its
-- districts, queryAllCitys() and query(id) every row from 355 up.
create table hr_region (
	pkid integer primary key,
	city_id text,
	city_name text
);

insert into hr_region (pkid, city_id, city_name) values (1, '010', '湖北省');
insert into hr_region (pkid, city_id, city_name) values (2, '020', '北京市');
insert into hr_region (pkid, city_id, city_name) values (3, '030', '广东省');
insert into hr_region (pkid, city_id, city_name) values (4, '040', '湖南省');
insert into hr_region (pkid, city_id, city_name) values (5, '050', '河南省');

insert into hr_region (pkid, city_id, city_name) values (355, '0101', '武汉市');
insert into hr_region (pkid, city_id, city_name) values (356, '0102', '黄石市');
insert into hr_region (pkid, city_id, city_name) values (357, '0103', '十堰市');
insert into hr_region (pkid, city_id, city_name) values (358, '0104', '宜昌市');
insert into hr_region (pkid, city_id, city_name) values (359, '0105', '襄阳市');
insert into hr_region (pkid, city_id, city_name) values (360, '0107', '荆州市');
insert into hr_region (pkid, city_id, city_name) values (361, '0108', '孝感市');
insert into hr_region (pkid, city_id, city_name) values (362, '0109', '黄冈市');

insert into hr_region (pkid, city_id, city_name) values (363, '010101', '江岸区');
insert into hr_region (pkid, city_id, city_name) values (364, '010102', '江汉区');
insert into hr_region (pkid, city_id, city_name) values (365, '010103', '硚口区');
insert into hr_region (pkid, city_id, city_name) values (366, '010104', '汉阳区');
insert into hr_region (pkid, city_id, city_name) values (367, '010105', '武昌区');
insert into hr_region (pkid, city_id, city_name) values (368, '010106', '洪山区');
insert into hr_region (pkid, city_id, city_name) values (369, '010107', '青山区');
insert into hr_region (pkid, city_id, city_name) values (370, '010108', '东湖高新区');
insert into hr_region (pkid, city_id, city_name) values (371, '010401', '西陵区');
insert into hr_region (pkid, city_id, city_name) values (372, '010402', '伍家岗区');
insert into hr_region (pkid, city_id, city_name) values (373, '010403', '点军区');

-- 热门职位地区: DistrictItemsActivity looks each name up in hr_region (city_name like)
create table hr_district_items (
	pkid integer primary key,
	city_name text
);

insert into hr_district_items (city_name) values ('武汉市');
insert into hr_district_items (city_name) values ('江汉区');
insert into hr_district_items (city_name) values ('武昌区');
insert into hr_district_items (city_name) values ('洪山区');
insert into hr_district_items (city_name) values ('东湖高新区');
insert into hr_district_items (city_name) values ('宜昌市');
insert into hr_district_items (city_name) values ('襄阳市');

-- 资讯 (AdvisoryInfo), cached from getArticleList / getArticleDetail: advisory_code
-- is article_no, type_code article_type_no; content stays null until the detail
-- has been fetched.
create table hr_article (
	advisory_code integer primary key,
	pkid text,
	type_code integer,
	title text,
	content text,
	status text,
	create_time text
);

-- 招聘会 (JobFair), cached from getJobFairList
create table hr_jobfair (
	jobfair_no integer primary key,
	id text,
	jobfair_name text,
	subject text,
	jobfair_remark text,
	sponsor text,
	city text,
	site text,
	start_date text,
	end_date text
);

-- 单位 (Company)
create table hr_company (
	id text,
	company_no text,
	company_name text,
	company_trade text,
	company_size text,
	company_address text,
	company_remark text,
	company_url text,
	linkman text,
	tel text,
	mail text
);

-- 搜索历史 (SearchHistory), newest pkid first
create table search_history (
	pkid integer primary key,
	keyword text,
	position_name text,
	position_group_id text,
	position_item_id text,
	industry_category text,
	industry_category_group_id text,
	industry_category_item_id text,
	city_id text,
	city_name text
);

-- 收藏的职位 (PositionFavoriteDao does not create it)
create table position_favorite (
	id integer primary key,
	station text,
	collect_no text,
	user_no text,
	station_no text,
	collect_date text,
	apply_date text,
	status int,
	company_name text,
	reg_date text
);

-- 申请的职位 and 简历: as PositionApplyDao and ResumeDao create them when absent
create table position_apply (
	id integer primary key,
	station text,
	apply_no text,
	user_no text,
	station_no text,
	apply_date text,
	status int,
	company_name text,
	reg_date text
);

create table hr_resume (
	pkid text,
	jl_no text,
	name text,
	sex text,
	nation text,
	birthday text,
	mobile text,
	mail text,
	location text,
	nativeplace text,
	workplace text,
	workstation text,
	salary text,
	entrytime text,
	evaluation text,
	workexp text,
	idcardtype text,
	idnumber text,
	education text,
	xldm text,
	path text,
	crt_date text
);
