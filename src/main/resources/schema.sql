-- The tables and columns that the data-store helpers' SQL names.
CREATE TABLE `User` (
  `UserGUID` CHAR(40) NOT NULL,
  `UserNameSpace` CHAR(60) NOT NULL,
  `UserIsDlt` BOOLEAN NOT NULL,
  `UserIsDevice` BOOLEAN NOT NULL,
  `UserGender` CHAR(1) NOT NULL,
  `UserEMail` VARCHAR(100) NOT NULL,
  `UserIsBlk` BOOLEAN NOT NULL,
  `UserIsAct` BOOLEAN NOT NULL,
  `UserDateLastAuth` DATETIME NOT NULL,
  `UserCreDate` DATETIME NOT NULL,
  PRIMARY KEY (`UserGUID`)
);

CREATE TABLE `Session` (
  `RepId` INT NOT NULL,
  `UserGUID` CHAR(40) NOT NULL,
  `SesLogin` VARCHAR(250) NOT NULL,
  `SesAutTypeName` CHAR(60) NOT NULL,
  `SesDate` DATETIME NOT NULL,
  `SesSts` CHAR(1) NOT NULL,
  `SesType` TINYINT NOT NULL,
  `SesEndDate` DATETIME NOT NULL,
  `SesAppId` BIGINT NOT NULL,
  `SesLogDate` DATETIME NOT NULL,
  `SesTimeOut` INT NOT NULL,
  `SesLastAcc` DATETIME NOT NULL,
  `SesExtTokenExpires` DATETIME NOT NULL,
  `SesExtTokenRefresh` VARCHAR(254) NOT NULL,
  `SesAppTokenExp` DATETIME NOT NULL,
  `SesRefreshToken` VARCHAR(254) NOT NULL
);

CREATE TABLE `AppPrmMemPrm` (
  `RepId` INT NOT NULL,
  `AppId` BIGINT NOT NULL,
  `AppPrmMemPrmParent` CHAR(40) NOT NULL,
  `AppPrmMemPrmChild` CHAR(40) NOT NULL,
  PRIMARY KEY (`RepId`, `AppId`, `AppPrmMemPrmParent`, `AppPrmMemPrmChild`)
);

CREATE TABLE `RoleAppPrm` (
  `RepId` INT NOT NULL,
  `RoleId` BIGINT NOT NULL,
  `AppId` BIGINT NOT NULL,
  `AppPrmGUID` CHAR(40) NOT NULL,
  `RoleAppPrmToken` CHAR(254) NOT NULL,
  `RoleAppPrmInh` BOOLEAN NOT NULL,
  `RoleAppPrmType` CHAR(1) NOT NULL,
  PRIMARY KEY (`RepId`, `RoleId`, `AppId`, `AppPrmGUID`, `RoleAppPrmToken`)
);

CREATE TABLE `UserAppPrm` (
  `RepId` INT NOT NULL,
  `UserGUID` CHAR(40) NOT NULL,
  `AppId` BIGINT NOT NULL,
  `AppPrmGUID` CHAR(40) NOT NULL,
  `UserAppPrmToken` CHAR(254) NOT NULL,
  `UserAppPrmInh` BOOLEAN NOT NULL,
  `UserAppPrmType` CHAR(1) NOT NULL,
  PRIMARY KEY (`RepId`, `UserGUID`, `AppId`, `AppPrmGUID`, `UserAppPrmToken`)
);
