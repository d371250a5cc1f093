-- Tables of the webplatform service (MariaDB/MySQL). Applied at every start; CREATE TABLE IF NOT EXISTS
-- leaves existing tables and rows alone, so an empty database works and a filled one is kept.

CREATE TABLE IF NOT EXISTS base_platform (
    id BIGINT NOT NULL AUTO_INCREMENT,
    platform VARCHAR(64),
    name VARCHAR(128),
    des VARCHAR(512),
    enabled TINYINT(1) DEFAULT 1,
    del TINYINT(1) DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_platform (platform)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_platform_menu (
    id BIGINT NOT NULL AUTO_INCREMENT,
    platform VARCHAR(64),
    name VARCHAR(128),
    des VARCHAR(512),
    defaults TINYINT(1) DEFAULT 0,
    enabled TINYINT(1) DEFAULT 1,
    del TINYINT(1) DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_platform (platform)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_platform_role (
    id BIGINT NOT NULL AUTO_INCREMENT,
    platform VARCHAR(64),
    type INT DEFAULT 0,
    userPlatform VARCHAR(64) DEFAULT '',
    name VARCHAR(128),
    code VARCHAR(64),
    des VARCHAR(512),
    admin TINYINT(1) DEFAULT 0,
    defaults TINYINT(1) DEFAULT 0,
    canDel TINYINT(1) DEFAULT 1,
    del TINYINT(1) DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_platform (platform)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_account (
    id BIGINT NOT NULL AUTO_INCREMENT,
    account VARCHAR(128),
    pwd VARCHAR(64),
    platform VARCHAR(64),
    userPlatform VARCHAR(64) DEFAULT '',
    menuId BIGINT DEFAULT 0,
    roleIds VARCHAR(1024) DEFAULT '',
    roleNames VARCHAR(2048) DEFAULT '',
    status INT DEFAULT 0,
    statusMsg VARCHAR(512),
    needResetPwd TINYINT(1) DEFAULT 0,
    createTime DATETIME,
    updateTime DATETIME,
    lastLoginTime DATETIME,
    del TINYINT(1) DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_account (account)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_account_role (
    id BIGINT NOT NULL AUTO_INCREMENT,
    accountId BIGINT,
    roleId BIGINT,
    PRIMARY KEY (id),
    KEY idx_account (accountId),
    KEY idx_role (roleId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_user (
    userId BIGINT NOT NULL,
    name VARCHAR(128),
    photo VARCHAR(512),
    mobile VARCHAR(32),
    email VARCHAR(128),
    createTime DATETIME,
    updateTime DATETIME,
    PRIMARY KEY (userId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_menu (
    id BIGINT NOT NULL AUTO_INCREMENT,
    menuId VARCHAR(64),
    platformMenuId BIGINT,
    name VARCHAR(128),
    urlPath VARCHAR(512),
    componentId VARCHAR(64),
    extArg TEXT,
    iconCls VARCHAR(128),
    leaf TINYINT(1) DEFAULT 1,
    parentMenuId VARCHAR(64) DEFAULT '',
    root TINYINT(1) DEFAULT 0,
    refPage TINYINT(1) DEFAULT 0,
    refComponent TINYINT(1) DEFAULT 0,
    sort INT DEFAULT 0,
    enabled TINYINT(1) DEFAULT 1,
    menuIdLevels VARCHAR(2048) DEFAULT '',
    nameLevels VARCHAR(4096) DEFAULT '',
    funBlackList TEXT,
    PRIMARY KEY (id),
    KEY idx_menu (menuId),
    KEY idx_platform_menu (platformMenuId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_component (
    id VARCHAR(64) NOT NULL,
    classId VARCHAR(255),
    module VARCHAR(128),
    classifyLevel VARCHAR(512),
    name VARCHAR(128),
    des VARCHAR(512),
    props TEXT,
    webPath VARCHAR(512),
    webPathInit TINYINT(1) DEFAULT 1,
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_component_fun (
    componentId VARCHAR(64),
    funId VARCHAR(191),
    KEY idx_component (componentId),
    KEY idx_fun (funId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_fun (
    id VARCHAR(191) NOT NULL,
    module VARCHAR(128),
    classifyLevel VARCHAR(512),
    name VARCHAR(128),
    url VARCHAR(512),
    needPermission TINYINT(1) DEFAULT 0,
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_role_fun (
    roleId BIGINT,
    funId VARCHAR(191),
    userPlatform VARCHAR(64) DEFAULT '',
    KEY idx_role (roleId),
    KEY idx_fun (funId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_role_menu (
    roleId BIGINT,
    menuId VARCHAR(64),
    userPlatform VARCHAR(64) DEFAULT '',
    KEY idx_role (roleId),
    KEY idx_menu (menuId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_area (
    areaCode VARCHAR(32) NOT NULL,
    areaName VARCHAR(128),
    areaShortName VARCHAR(128),
    parentCode VARCHAR(32) DEFAULT '',
    level INT DEFAULT 1,
    spelling VARCHAR(256),
    jianPin VARCHAR(64),
    municipality TINYINT(1) DEFAULT 0,
    special TINYINT(1) DEFAULT 0,
    leaf TINYINT(1) DEFAULT 1,
    sort INT DEFAULT 0,
    PRIMARY KEY (areaCode),
    KEY idx_parent (parentCode)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_dictionary (
    id BIGINT NOT NULL AUTO_INCREMENT,
    platform VARCHAR(64) DEFAULT '',
    dicName VARCHAR(128),
    dicCode VARCHAR(128),
    dicValue VARCHAR(1024),
    des VARCHAR(512),
    extArg TEXT,
    status INT DEFAULT 1,
    canEdit TINYINT(1) DEFAULT 1,
    sort INT DEFAULT 0,
    leaf TINYINT(1) DEFAULT 1,
    parentId BIGINT DEFAULT 0,
    del TINYINT(1) DEFAULT 0,
    PRIMARY KEY (id),
    KEY idx_parent (parentId),
    KEY idx_code (dicCode)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS base_app_version (
    id BIGINT NOT NULL AUTO_INCREMENT,
    appOs VARCHAR(32),
    appType VARCHAR(64),
    appTypeName VARCHAR(128),
    versionCode INT DEFAULT 0,
    versionName VARCHAR(64),
    downLoadUrl VARCHAR(512),
    des VARCHAR(1024),
    status INT DEFAULT 0,
    updateTime DATETIME,
    `force` TINYINT(1) DEFAULT 0,
    PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
